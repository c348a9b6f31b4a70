/*
 * Shows one quiz image full-screen, with a close button that finishes the hosting activity.
 * newInstance packs the image path, a category id and a type into the arguments bundle, and
 * onCreate unpacks them. onCreateView loads the bitmap and, when the id is not negative, looks up
 * the category so its name becomes the activity title.
 */
package com.evnorio.codedelaroute.fragments.generic;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.managers.CategoryManager;
import com.evnorio.codedelaroute.data.managers.ImageManager;
import com.evnorio.codedelaroute.data.models.Category;
import com.evnorio.codedelaroute.databinding.ItemImageFullBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.utils.UI.MySnackBar;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ImageFullFragment extends BaseFragment {
    /**
     * Keys shared by newInstance when writing the bundle and onCreate when reading it back.
     */
    private static String ARG_PATH = "path";
    private static String ARG_ARGUMENT = "title_argument";
    private static String ARG_TYPE = "type";
    ItemImageFullBinding binding;
    private String pathImage;
    /**
     * -200 remains only when the fragment has no arguments bundle, and because it is negative
     * onCreateView then skips the category lookup. If a bundle exists but lacks the key, getInt
     * yields 0 and the lookup runs for id 0.
     */
    private int idArgument = -200;
    private int type;

    public static ImageFullFragment newInstance(String path, int argument, int type) {
        Bundle args = new Bundle();
        ImageFullFragment fragment = new ImageFullFragment();
        args.putString(ARG_PATH, path);
        args.putInt(ARG_ARGUMENT, argument);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pathImage = getArguments().getString(ARG_PATH);
            idArgument = getArguments().getInt(ARG_ARGUMENT);
            type = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_image_full, container, false);
        // The bitmap is loaded synchronously before the view is returned. A null result shows an
        // error snackbar in place of the image.
        openImageFull(pathImage);

        if(idArgument >= 0) {
            // The Single's disposable goes to addDisposable so the base class can dispose it. On
            // success the category name becomes the title, and a failure leaves the title
            // unchanged.
            CategoryManager.obCategoryFilter(idArgument).subscribe(new SingleObserver<Category>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(@NonNull Category category) {
                    activity.setTitle(category.getName());
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is attached here, once the activity exists. It reports RESULT_OK to
        // whatever started the activity and then finishes it.
        binding.imgClose.setOnClickListener((v)->{
            if(activity != null){
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        });
    }

    private void openImageFull(String path) {
        // b is null when nothing could be loaded for the given path, and that case is handled in
        // the else branch.
        Bitmap b = ImageManager.getInstance().loadBitmapFromQuiz(getContext(), path);
        if (b != null) {
            binding.imageFull.setImageBitmap(b);
        } else {
            MySnackBar.setSnackBarError(activity.buildSnackbar(R.string.error_loading_image));
        }
    }

}
