// Stand-in for the app's ad module (package demo.ads), which no registry here serves: ads are not
// rebuilt, so execute loads nothing and at once tells the listener that no ad is available.
package demo.ads;

import android.content.Context;

public class GetSmartAdmob {

    public interface SmartListener {
        void onFinish(boolean adsAvailable);
    }

    private final SmartListener listener;

    public GetSmartAdmob(Context context, String[] adUnitIds, SmartListener listener) {
        this.listener = listener;
    }

    public void execute() {
        if (listener != null) listener.onFinish(false);
    }
}
