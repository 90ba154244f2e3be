// Stand-in for the request framework, which cannot be had here: the options of one request.
package qrom.component.wup.apiv2;

public class WupOption {
    public enum WupType {
        WUP_NORMAL_REQUEST
    }

    final WupType mWupType;
    private boolean mUseUniPacketV3;

    public WupOption(WupType wupType) {
        mWupType = wupType;
    }

    /** Whether the request and its answer travel in the V3 packet form, which keeps no types. */
    public boolean isUseUniPacketV3() {
        return mUseUniPacketV3;
    }

    public void setUseUniPacketV3(boolean useUniPacketV3) {
        mUseUniPacketV3 = useUniPacketV3;
    }
}
