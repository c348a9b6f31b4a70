/*
 * Draws a progress map once its container has been laid out. It reads the container size, waits
 * for GamificationMC to compute the user's progress, and then places eleven point icons scaled
 * from a fixed reference map. Each icon's image depends on whether GamificationMC reports that
 * point as available, and tapping an icon opens a GamificationDialog for its point key. Activity
 * results are passed on to FacebookController.
 */
package com.evnorio.codedelaroute.fragments.user;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.controllers.GamificationMC;
import com.evnorio.codedelaroute.databinding.FragmentGamificationBinding;
import com.evnorio.codedelaroute.dialog.DialogController;
import com.evnorio.codedelaroute.dialog.GamificationDialog;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.network.facebook.FacebookController;

import java.util.HashMap;
import java.util.Map;

public class GamificationFragment extends BaseFragment implements View.OnClickListener {

    public final static String TAG = "GamificationFragment";

    /**
     * Reference size in which the point coordinates of setUI are given; the container's real size
     * is divided by these to get the scale factors.
     */
    private final int MAP_WIDTH = 610;
    private final int MAP_HEIGHT = 980;

    private FragmentGamificationBinding mBinding;
    private Account account;
    /**
     * Maps a point key to its pixel offset inside the container; the same keys serve as view tags
     * and as drawable name prefixes.
     */
    private Map<String, ViewOffset> buildMap = new HashMap<>();
    private double parentWidth;
    private double parentHeight;

    public static GamificationFragment newInstance() {

        Bundle args = new Bundle();

        GamificationFragment fragment = new GamificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GamificationMC.getInstance().getB2(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentGamificationBinding.inflate(inflater, container, false);
        View view = new View(getActivity());
        // If reading the root fails, a blank View is returned and a dialog is shown whose button
        // finishes the activity.
        try{
            view = mBinding.getRoot();
        }catch(Exception ex) {
            DialogController.showAlertDialogInformation(activity.getString(R.string.error_loading_page),
                    (dialog, which) -> {
                        activity.finish();
                    },false,activity);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity.setTitle(getString(R.string.map_progress));
        if (mBinding != null) {
            // Width and height are zero until layout, so the icons are placed from a global layout
            // callback rather than directly here.
            final ViewTreeObserver viewTreeObserver = mBinding.parent.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this body run once; otherwise each
                        // later layout pass, including those caused by adding icons, would build
                        // the map again.
                        mBinding.parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        parentWidth = mBinding.parent.getWidth();
                        parentHeight = mBinding.parent.getHeight();
                        calculateUserProgress();
                    }
                });
            }
        }
        AnalyticsController.getInstance().sendScreen("quiz_master");
    }

    /**
     * setUI runs only after the progress computation emits; the emitted elements themselves are
     * not used.
     */
    private void calculateUserProgress(){
        GamificationMC.getInstance().rxCalculateUserProgres()
                .subscribe(gamificationElements -> {
                    setUI();
                });
    }

    private void setUI() {
        // Icon size is 60dp converted to pixels, for example 180 px at a density of 3.
        int iconSizePixel = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, activity.getResources().getDisplayMetrics());
        // Scale factors: with a 1220 x 1960 container both are 2.0, so P1 at (138, 12) lands at
        // (276, 24) pixels, with fractions truncated by intValue.
        double calculateWidth = parentWidth / MAP_WIDTH;
        double calculateHeight = parentHeight / MAP_HEIGHT;
        buildMap.put("P1", new ViewOffset(Double.valueOf(138 * calculateWidth).intValue(), Double.valueOf(12 * calculateHeight).intValue()));
        buildMap.put("P2", new ViewOffset(Double.valueOf(485 * calculateWidth).intValue(), Double.valueOf(162 * calculateHeight).intValue()));
        buildMap.put("P3", new ViewOffset(Double.valueOf(270 * calculateWidth).intValue(), Double.valueOf(227 * calculateHeight).intValue()));
        buildMap.put("P4", new ViewOffset(Double.valueOf(60 * calculateWidth).intValue(), Double.valueOf(320 * calculateHeight).intValue()));
        buildMap.put("P5", new ViewOffset(Double.valueOf(195 * calculateWidth).intValue(), Double.valueOf(585 * calculateHeight).intValue()));
        buildMap.put("P6", new ViewOffset(Double.valueOf(300 * calculateWidth).intValue(), Double.valueOf(805 * calculateHeight).intValue()));
        buildMap.put("B1", new ViewOffset(Double.valueOf(374 * calculateWidth).intValue(), Double.valueOf(80 * calculateHeight).intValue()));
        buildMap.put("B2", new ViewOffset(Double.valueOf(450 * calculateWidth).intValue(), Double.valueOf(340 * calculateHeight).intValue()));
        buildMap.put("B3", new ViewOffset(Double.valueOf(110 * calculateWidth).intValue(), Double.valueOf(190 * calculateHeight).intValue()));
        buildMap.put("B4", new ViewOffset(Double.valueOf(310 * calculateWidth).intValue(), Double.valueOf(450 * calculateHeight).intValue()));
        buildMap.put("B5", new ViewOffset(Double.valueOf(135 * calculateWidth).intValue(), Double.valueOf(750 * calculateHeight).intValue()));
        // HashMap iteration order is not defined, so icons are added in no fixed order; each gets
        // its own wrapper layout added to the parent.
        for(Map.Entry<String, ViewOffset> entry : buildMap.entrySet()) {
            String pointKey = entry.getKey();
            ViewOffset offset = entry.getValue();
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.START | Gravity.TOP);

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The offset becomes the top-left padding of a wrap-content wrapper, which pushes the
            // icon to that position from the wrapper's origin.
            linearLayout.setPadding(offset.x, offset.y, 0, 0);
            linearLayout.setLayoutParams(linearLayoutParams);

            ImageView image = new ImageView(activity);
            // The tag carries the point key to onClick.
            image.setTag(pointKey);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSizePixel, iconSizePixel);
            image.setLayoutParams(lp);

            image.setOnClickListener(this);

            if(GamificationMC.getInstance().isAvailable(pointKey)) {
                // Drawable names are built from the key, for example "B3" becomes b3_on or b3_off;
                // getIdentifier returns 0 when no such drawable exists.
                String imageName = pointKey.toLowerCase() + "_on";
                int drawableResourceId = getResources().getIdentifier(imageName, "drawable", activity.getPackageName());
                image.setImageDrawable(ContextCompat.getDrawable(activity, drawableResourceId));
            } else {
                String imageName = pointKey.toLowerCase() + "_off";
                int drawableResourceId = activity.getResources().getIdentifier(imageName, "drawable", activity.getPackageName());
                image.setImageDrawable(ContextCompat.getDrawable(activity, drawableResourceId));
            }
            linearLayout.addView(image);
            mBinding.parent.addView(linearLayout);
        }
    }

    /**PER LA FACEBOOK CONTROLLER*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Every result that reaches this fragment is also forwarded to FacebookController.
        FacebookController.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        // The tag was set in setUI, for example "P4"; the final false is passed unchanged to
        // GamificationDialog.
        String nameClicked = v.getTag().toString();
        GamificationDialog gamificationDialog = new GamificationDialog(activity, this, nameClicked, false);
        gamificationDialog.show();
    }

    /**
     * Pixel offset of one icon inside the container, already scaled to the container size.
     */
    private class ViewOffset{
        private int x;
        private int y;

        ViewOffset(int x, int y){
            this.x = x;
            this.y = y;
        }
    }
}
