// Stand-in for the request framework, which cannot be had here: the options of an asynchronous
// request, with the executor that runs its callbacks (null: the request's own thread).
package qrom.component.wup.apiv2;

import java.util.concurrent.Executor;

public class AsyncWupOption extends WupOption {
    final Executor mCallbackExecutor;

    public AsyncWupOption(WupType wupType) {
        super(wupType);
        mCallbackExecutor = null;
    }

    /** A copy of option whose callbacks run on callbackExecutor. */
    public AsyncWupOption(WupOption option, Executor callbackExecutor) {
        super(option.mWupType);
        setUseUniPacketV3(option.isUseUniPacketV3());
        mCallbackExecutor = callbackExecutor;
    }
}
