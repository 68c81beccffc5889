package zz;
import android.app.Activity; import android.content.Intent; import android.graphics.*; import android.os.Looper; import android.view.View;
import org.junit.*; import org.junit.runner.RunWith; import org.robolectric.*; import org.robolectric.annotation.GraphicsMode;
import com.quavevo.liangla.xiamen.module.common.*; import com.quavevo.liangla.xiamen.module.entry.equity.*;
import com.quavevo.liangla.xiamen.module.entry.aMap.*; import com.quavevo.liangla.xiamen.module.entry.userGuide.*;
import com.quavevo.liangla.xiamen.module.entry.couponDetails.*; import com.quavevo.liangla.xiamen.module.entry.login.*;
import com.quavevo.liangla.xiamen.module.entry.suggest.*; import com.quavevo.liangla.xiamen.module.entry.pay.*;
import static org.robolectric.Shadows.shadowOf;
@RunWith(RobolectricTestRunner.class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensShotTmpTest {
  static void shot(Activity a, String n) throws Exception {
    for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
    View v = a.getWindow().getDecorView();
    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/shot-" + n + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
  }
  @Test public void shots() throws Exception {
    standin.StandInServer s = standin.StandInServer.start();
    try {
    shot(Robolectric.buildActivity(SplashActivity.class).setup().get(), "splash");
    shot(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), "welcome");
    shot(Robolectric.buildActivity(LoginActivity.class).setup().get(), "login");
    MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
    shot(m, "main0");
    m.setCurrentPage(1); shot(m, "main1");
    m.setCurrentPage(2); shot(m, "main2");
    shot(Robolectric.buildActivity(FreeEquityActivity.class).setup().get(), "free");
    shot(Robolectric.buildActivity(UserguideActivity.class).setup().get(), "guide");
    shot(Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("skipUrl","http://x.example/a").putExtra("menuName","轨交地图")).setup().get(), "web");
    shot(Robolectric.buildActivity(CouponDetailActivity.class, new Intent().putExtra("TicketId","T2001")).setup().get(), "coupon");
    shot(Robolectric.buildActivity(SuggestActivity.class).setup().get(), "suggest");
    shot(Robolectric.buildActivity(RidingPayActivity1.class).setup().get(), "pay1");
    } finally { s.stop(); }
  }
}
