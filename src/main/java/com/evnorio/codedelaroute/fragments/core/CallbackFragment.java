/*
 * Base class for fragments that subscribe as RxJava Observers of T. onNext turns a null value or
 * an empty List into an onError call, and passes every other value to the subclass's onReceived.
 * onError logs the message and shows an empty-state icon and text. These views are looked up by
 * fixed ids in onViewCreated, or supplied through the setters. Either way they must be bound
 * before an error arrives.
 */
package com.evnorio.codedelaroute.fragments.core;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;

import io.reactivex.Observer;

import java.util.List;

public abstract class CallbackFragment<T> extends BaseFragment implements Observer<T> {

    private ProgressBar mProgressBar;
    private ImageView mEmptyIcon;
    private TextView mEmptyText;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViewById yields null when the layout has no such id, which is why the setters exist
        // and why the content setters null-check.
        mProgressBar = view.findViewById(R.id.progress_bar);

        mEmptyIcon = view.findViewById(R.id.empty_icon);
        mEmptyText = view.findViewById(R.id.empty_text);
    }

    /**
     * Receives only non-null values, and for a List only one with at least one element.
     */
    public abstract void onReceived(@NonNull T data);

    @Override
    public void onNext(T t) {
        if (t == null) {
            onError(new Throwable("The received data is null"));
            return;
        } else if (t instanceof List) {
            List<?> list = (List<?>) t;
            if (list.isEmpty()) {
                onError(new Throwable("The received list is empty"));
                return;
            }
        }

        onReceived(t);
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into the text "null" before logging.
        Log.e(getTag(), String.valueOf(e.getMessage()));
        // Unlike setTextOnEmpty and setIconOnEmpty, this does not check for null, so both
        // empty-state views must exist here.
        mEmptyIcon.setVisibility(View.VISIBLE);
        mEmptyText.setVisibility(View.VISIBLE);
    }

    public void setEmptyImageView(ImageView mEmptyImageView) {
        this.mEmptyIcon = mEmptyImageView;
    }

    public void setTextOnEmpty(String text) {
        if (mEmptyText != null) {
            mEmptyText.setText(text);
        }
    }

    public void setEmptyTextView(TextView emptyTextView) {
        mEmptyText = emptyTextView;
    }

    public void setIconOnEmpty(Drawable d) {
        if (mEmptyIcon != null) {
            mEmptyIcon.setImageDrawable(d);
        }
    }
}
