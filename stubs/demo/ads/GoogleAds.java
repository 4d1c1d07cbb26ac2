// Stand-in for the app's ad module (package demo.ads), which no registry here serves: ads are not
// rebuilt, so the banner and native slots are left as the layout has them and nothing is loaded.
package demo.ads;

import android.app.Activity;
import android.view.View;

public class GoogleAds {

    private static GoogleAds instance;

    public static GoogleAds getInstance() {
        if (instance == null) instance = new GoogleAds();
        return instance;
    }

    public void admobBanner(Activity activity, View container) {
    }

    public void addNativeView(Activity activity, View container) {
    }
}
