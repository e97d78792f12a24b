package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler on the given looper that releases its StretchEdgeEffect when the release message
 * arrives; onAbsorb posts that message 700 ms after an absorb.
 */
public final class EdgeEffectHandler extends Handler {
    public final StretchEdgeEffect effect;
    public final int releaseMessage;

    public EdgeEffectHandler(StretchEdgeEffect effect, Looper looper, int releaseMessage) {
        super(looper);
        this.effect = effect;
        this.releaseMessage = releaseMessage;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == releaseMessage) {
            effect.onRelease();
        }
    }
}
