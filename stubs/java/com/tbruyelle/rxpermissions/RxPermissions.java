// Stand-in for com.tbruyelle.rxpermissions.RxPermissions 0.x (RxJava 1): request(...) emits one
// Boolean, true when every permission is granted. Missing ones are asked for through a headless
// platform Fragment added to the Activity, which emits the user's answer when it comes.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            if (missing.isEmpty() || !(context instanceof Activity)) {
                return Observable.just(missing.isEmpty());
            }
            AskFragment ask = new AskFragment();
            ask.asked = missing.toArray(new String[0]);
            ((Activity) context).getFragmentManager().beginTransaction().add(ask, AskFragment.class.getName()).commitAllowingStateLoss();
            return ask.answer;
        });
    }

    /** Asks once when added; emits true only when every asked permission was granted, then leaves. */
    public static class AskFragment extends Fragment {
        String[] asked;
        final AsyncSubject<Boolean> answer = AsyncSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (asked != null) {
                requestPermissions(asked, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onNext(all);
            answer.onCompleted();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
