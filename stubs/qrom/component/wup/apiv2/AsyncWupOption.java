// Stand-in for the request framework, which cannot be had here: the options of an asynchronous
// request. Its callbacks run on the request's own thread.
package qrom.component.wup.apiv2;

import java.util.concurrent.Executor;

public class AsyncWupOption extends WupOption {
    public AsyncWupOption(WupType wupType) {
        super(wupType);
    }

    /** A copy of option. No caller hands in a callbackExecutor, so it is not kept. */
    public AsyncWupOption(WupOption option, Executor callbackExecutor) {
        super(option.mWupType);
        setUseUniPacketV3(option.isUseUniPacketV3());
    }
}
