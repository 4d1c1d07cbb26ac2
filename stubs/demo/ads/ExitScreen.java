// Stand-in for the app's ad module (package demo.ads), which no registry here serves: the exit
// screen shows no ad; it closes every activity of the app at once.
package demo.ads;

import android.app.Activity;
import android.os.Bundle;

public class ExitScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
