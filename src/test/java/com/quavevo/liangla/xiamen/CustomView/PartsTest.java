/*
 * Robolectric checks for several custom views, adapters and BaseActivity helpers, each built
 * directly on the test application or on a set-up activity. Views are driven through their public
 * methods or by dispatching MotionEvents, then read back through child views, measured sizes or
 * scale. The last test covers BaseActivity's connectivity broadcast and its static
 * runtime-permission request, answered by calling onRequestPermissionsResult directly.
 */
package com.quavevo.liangla.xiamen.CustomView;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.*;

import com.quavevo.liangla.xiamen.Adapter.CityListAdapter;
import com.quavevo.liangla.xiamen.Adapter.RecentUseAdapter;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.entity.ChangeVcodeBean;
import com.quavevo.liangla.xiamen.entity.RecentuseBean;
import com.quavevo.liangla.xiamen.module.common.BaseActivity;
import com.quavevo.liangla.xiamen.utils.ResultCallback;
import com.quavevo.liangla.xiamen.widget.AutoScrollRecyclerview;
import com.quavevo.liangla.xiamen.widget.BounceScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.*;

import static android.Manifest.permission.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J32 views and adapters; J33 network receiver and permission request. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A detached parent used only for creating adapter rows.
     */
    private final FrameLayout parent = new FrameLayout(app);

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void payPwdEditTextMirrorsTypedDigits() {
        PayPwdEditText pwd = new PayPwdEditText(app);
        // Child 0 holds the digit cells and child 1 is the EditText that receives the typing.
        ViewGroup digits = (ViewGroup) pwd.getChildAt(0);
        EditText input = (EditText) pwd.getChildAt(1);
        input.setText("1234567");
        // Seven typed digits are cut down to six.
        assertEquals("123456", pwd.getPwdText());
        input.setText("12");
        // After "12" the second cell shows "2" and the third is emptied, so shorter input clears
        // cells left over from "1234567".
        assertEquals("2", text(digits.getChildAt(1)));
        assertEquals("", text(digits.getChildAt(2)));
        pwd.setShowPwd(false);
        // Checked after setShowPwd(false): the first cell's transformation is
        // HideReturnsTransformationMethod.
        assertSame(HideReturnsTransformationMethod.getInstance(), ((TextView) digits.getChildAt(0)).getTransformationMethod());
    }

    @Test
    public void listRows() {
        // An anonymous subclass; createViewHolder and bindViewHolder are called directly, with no
        // RecyclerView attached.
        RecentUseAdapter recent = new RecentUseAdapter() { };
        recent.setNewData(Collections.singletonList(new RecentuseBean("乘车码", R.mipmap.home_icon_tip)));
        RecyclerView.ViewHolder row = recent.createViewHolder(parent, 0);
        recent.bindViewHolder((com.chad.library.adapter.base.BaseViewHolder) row, 0);
        assertEquals("乘车码", text(row.itemView.findViewById(R.id.tv_rencentuse)));
        assertNotNull(((ImageView) row.itemView.findViewById(R.id.iv_rencentuse)).getDrawable());

        AutoScrollRecyclerview strip = new AutoScrollRecyclerview(app);
        strip.setData(new ArrayList<>(Arrays.asList("公告一", "公告二")));
        // The strip's inner RecyclerView is its child 1.
        RecyclerView.Adapter banners = ((RecyclerView) strip.getChildAt(1)).getAdapter();
        row = banners.createViewHolder(parent, 0);
        // Binding position 1 must show the second notice.
        banners.bindViewHolder(row, 1);
        assertEquals("公告二", text(row.itemView.findViewById(R.id.tv_ad)));
    }

    @Test
    public void cityListMarksSelectedAndReportsTappedRow() {
        CityListAdapter adapter = new CityListAdapter(app, new ArrayList<>(Arrays.asList(
                new ChangeVcodeBean("厦门", R.mipmap.ic_launcher), new ChangeVcodeBean("福州", R.mipmap.ic_launcher))), "福州");
        int[] picked = {-1};
        adapter.setOnSelectListener(i -> picked[0] = i);
        View row = adapter.getView(1, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.changeVcode_selectediv).getVisibility());
        row.findViewById(R.id.balance).performClick();
        assertEquals(1, picked[0]);
        // Passing the row back as convertView checks that a reused row hides the mark and reports
        // the new position when tapped.
        row = adapter.getView(0, row, parent); // recycled
        assertEquals(View.INVISIBLE, row.findViewById(R.id.changeVcode_selectediv).getVisibility());
        row.findViewById(R.id.balance).performClick();
        assertEquals(0, picked[0]);
    }

    @Test
    public void autoTextViewAndMerchantListView() {
        AutoTextView flip = new AutoTextView(app);
        flip.setText("一");
        // Child 1 of the flipper holds the text just set, limited to one line, with FlipAnimation
        // as the in-animation.
        TextView line = (TextView) flip.getChildAt(1);
        assertEquals("一", text(line));
        assertEquals(1, line.getMaxLines());
        assertTrue(flip.getInAnimation() instanceof AutoTextView.FlipAnimation);

        MerchantListView list = new MerchantListView(app);
        list.setDividerHeight(0);
        list.setAdapter(new ArrayAdapter<String>(app, 0, Collections.nCopies(30, "x")) {
            @Override
            public View getView(int p, View c, ViewGroup g) {
                View v = new View(app);
                v.setLayoutParams(new AbsListView.LayoutParams(-1, 50));
                return v;
            }
        });
        // A height spec of 0 is UNSPECIFIED, so the list must measure all 30 rows of 50 px with no
        // divider: 30 × 50 = 1500.
        list.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), 0);
        assertEquals(1500, list.getMeasuredHeight());
    }

    @Test
    public void mapViewFitsImageAndDoubleTapZooms() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        MapView map = new MapView(act);
        act.setContentView(map, new ViewGroup.LayoutParams(400, 400));
        // Two down/up pairs at (200, 200), 50 ms apart (action i % 2: 0 is down, 1 is up); idling
        // for two seconds lets the zoom settle.
        Runnable doubleTap = () -> {
            long t = android.os.SystemClock.uptimeMillis();
            for (int i = 0; i < 4; i++) {
                map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i + 50, i % 2, 200, 200, 0));
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        };
        // Runs with no image set; the scale assertions that follow show it left nothing behind.
        doubleTap.run(); // before the image is there
        ShapeDrawable img = new ShapeDrawable();
        img.setIntrinsicWidth(100);
        img.setIntrinsicHeight(100);
        map.setImageDrawable(img);
        shadowOf(getMainLooper()).idle();
        // A 100×100 image in a 400×400 view is fitted at scale 4.
        assertEquals(4f, map.getScale(), 0.001f);
        doubleTap.run();
        // A double tap doubles the scale from 4 to 8.
        assertEquals(8f, map.getScale(), 0.001f);
    }

    @Test
    public void bounceDragStartsFromRestAfterADragAwayFromTheEdges() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        BounceScrollView bounce = new BounceScrollView(act, null);
        View content = new View(act);
        bounce.addView(content, new ViewGroup.LayoutParams(400, 3000));
        // onFinishInflate is called by reflection because the view is built in code, not inflated;
        // the content must be added before the call.
        ReflectionHelpers.callInstanceMethod(bounce, "onFinishInflate");
        act.setContentView(bounce, new ViewGroup.LayoutParams(400, 1000));
        shadowOf(getMainLooper()).idle();
        // 1000 px into a 2000 px scroll range (3000 px of content minus a 1000 px view).
        bounce.scrollTo(0, 1000); // away from the edges
        bounce.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 500, 0));
        bounce.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 500, 0));
        bounce.scrollTo(0, 0); // at the top edge
        // Moving from y 100 to y 140 at the top edge is a 40 px pull.
        bounce.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 100, 0));
        bounce.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 140, 0));
        assertEquals(20, content.getTop()); // half the 40 px pull, nothing from the earlier drag
    }

    @Test
    public void networkChangeReachesActiveScreenAndPermissionsAnswer() {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the broadcast must mark the screen disconnected; a connected
        // Wi-Fi network then marks it connected.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertFalse(screen.isNetworkConnected());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.isNetworkConnected());

        shadowOf(app).grantPermissions(CAMERA);
        List<String> got = new ArrayList<>();
        ResultCallback cb = new ResultCallback() {
            @Override public void onFinish() { got.add("finish"); }
            @Override public void onResult(List<String> denied) { got.addAll(denied); }
        };
        // Only CAMERA, already granted: no request is made and the callback gets onFinish at once.
        BaseActivity.requestRuntimePermissions(new String[]{CAMERA}, cb);
        String[] asked = {CAMERA, ACCESS_FINE_LOCATION, READ_PHONE_STATE};
        BaseActivity.requestRuntimePermissions(asked, cb);
        ShadowActivity.PermissionsRequest req = shadowOf(screen).getLastRequestedPermission();
        // Permissions already held are dropped, so only location and phone state are asked for.
        assertEquals(Arrays.asList(asked[1], asked[2]), Arrays.asList(req.requestedPermissions));
        // The reply with a denial sends the denied names to onResult; the all-granted reply that
        // follows gives onFinish.
        screen.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{0, -1}); // granted, denied
        screen.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{0, 0});
        assertEquals(Arrays.asList("finish", asked[2], "finish"), got);
    }
}
