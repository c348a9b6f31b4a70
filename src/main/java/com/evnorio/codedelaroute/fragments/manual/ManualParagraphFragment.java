/*
 * Shows theory manual paragraphs in a recycler: either all paragraphs of one Argument or those
 * found for a single paragraph id. onCreate reads whichever value the chosen newInstance stored,
 * and onActivityCreated picks the query by whether an Argument is present. Only the Argument path
 * registers for network changes, which arrive through accept and turn a footer on or off. That
 * path also starts a ten-second timer that may award a badge, and onDestroy disposes that timer.
 */
package com.evnorio.codedelaroute.fragments.manual;

import android.databinding.DataBindingUtil;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.controllers.AnalyticsController;
import com.evnorio.codedelaroute.data.controllers.GamificationMC;
import com.evnorio.codedelaroute.data.controllers.NetworkControllerRx;
import com.evnorio.codedelaroute.data.managers.ManualManager;
import com.evnorio.codedelaroute.data.models.Argument;
import com.evnorio.codedelaroute.data.models.ManualParagraph;
import com.evnorio.codedelaroute.databinding.ViewRecyclerBinding;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.views.ParagraphManualAdapter;

import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ManualParagraphFragment extends BaseFragment implements ParagraphManualAdapter.OnSendRating, Consumer<Connectivity> {
    /**
     * Keys for the two factory methods; each factory writes just one of them.
     */
    private static String ARG_ARGUMENT = "argumentParcelable";
    private static String ARG_PARAGRAPH = "paragraphParcelable";

    private ParagraphManualAdapter adapter;
    private Argument argument;
    private ViewRecyclerBinding binding;

    /**
     * This instance's title and data, as its load set them. accept() redraws from these values.
     */
    private String title = "";
    private List<ManualParagraph> data;
    /**
     * Remains 0 when the fragment was built through the Argument factory.
     */
    private int idManualParagraphs;

    /**
     * Starts false, and accept sets it from the connection state. The Argument path passes it on
     * to the adapter.
     */
    private boolean footerExist;

    /**
     * Kept in a field so onDestroy can dispose the badge timer.
     */
    private ResourceSubscriber<Object> subscriber;

    public static ManualParagraphFragment newInstance(Argument argument) {
        Bundle args = new Bundle();
        ManualParagraphFragment fragment = new ManualParagraphFragment();
        args.putParcelable(ARG_ARGUMENT, argument);
        fragment.setArguments(args);
        return fragment;
    }

    public static ManualParagraphFragment newInstance(int idManualParagraphs) {
        Bundle args = new Bundle();
        ManualParagraphFragment fragment = new ManualParagraphFragment();
        args.putInt(ARG_PARAGRAPH, idManualParagraphs);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.argument = getArguments().getParcelable(ARG_ARGUMENT);
            this.idManualParagraphs = getArguments().getInt(ARG_PARAGRAPH);
        }
        AnalyticsController.getInstance().sendScreen("manual_paragraph");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_recycler, container, false);
        // Created here with no items so that the recycler configured in onViewCreated has an
        // adapter before any query returns.
        adapter = new ParagraphManualAdapter(getActivity(), "", new ArrayList<>(), true, true);
        adapter.setOnSendRating(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A non-null Argument selects the list query by its id. Otherwise the lookup uses
        // idManualParagraphs.
        if (argument != null) {
            ManualManager.obListManualParagraphsesFilter(argument.getId()).subscribe(new SingleObserver<List<ManualParagraph>>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(@NonNull List<ManualParagraph> manualParagraphs) {
                    // Network registration happens only after the first result, so accept has data
                    // and a title to redraw with. Its disposable joins the others through
                    // addDisposable.
                    addDisposable(NetworkControllerRx.getInstance().register(activity, ManualParagraphFragment.this));
                    Log.v("Lista ManualParagraphs", String.valueOf(manualParagraphs.size()));

                    data = manualParagraphs;
                    // When the Argument has no title, title keeps its previous value, which is
                    // empty at first.
                    if (argument.getTitle() != null) {
                        title = argument.getTitle();
                    }

                    activity.setTitle(title);
                    // The three-argument form is used so the footer follows the current connection
                    // state.
                    adapter.replaceItems(manualParagraphs, title, footerExist);

                    // The timer starts only on this path, and only after the items have been
                    // handed to the adapter.
                    timerBadge();

                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        } else {
            ManualManager.obManualParagraphsesFilter(idManualParagraphs).subscribe(new SingleObserver<List<ManualParagraph>>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(@NonNull List<ManualParagraph> manualParagraphs) {
                    Log.v("Lista ManualParagraphs", String.valueOf(manualParagraphs.size()));

                    data = manualParagraphs;
                    // The title comes from the first paragraph of the result, if there is one.
                    if (!manualParagraphs.isEmpty() && manualParagraphs.get(0).getTitle() != null) {
                        title = manualParagraphs.get(0).getTitle();
                    }
                    activity.setTitle(title);
                    // This path uses the two-argument form and passes no footer flag.
                    adapter.replaceItems(manualParagraphs, title);
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        }
    }

    // Sets the B3 badge once the paragraphs have been shown for ten seconds.
    private void timerBadge() {
        // onNext and onError do nothing; only completion has an effect.
        subscriber = new ResourceSubscriber<Object>() {

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
                // B3 is written only when it is not yet set, and it receives the id of the
                // Argument on screen.
                if (!GamificationMC.getInstance().getB3()) {
                    Log.d("Vista Manuale", "scrittura");
                    GamificationMC.getInstance().setB3(argument.getId());
                }
            }
        };

        // just emits its one item and then completes. delay moves both signals ten seconds later
        // on the computation scheduler, so onComplete runs about ten seconds after subscribe.
        Flowable.<Object>just((FlowableOnSubscribe) emitter -> emitter.onComplete())
                .delay(10, TimeUnit.SECONDS)
                .subscribe(subscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending delay, so a fragment destroyed within ten seconds never sets
        // the badge. The null check covers the paragraph-id path, where no timer is started.
        if (subscriber != null)
            subscriber.dispose();
    }

    @Override
    public void responseRemote(Boolean isSuccess) {

    }

    @Override
    public void accept(@NonNull Connectivity connectivity) throws Exception {
        // CONNECTED turns the footer on and DISCONNECTED turns it off. Other states, such as
        // connecting, keep the last value.
        Log.d("NetworkRx ", connectivity.getState().toString());
        if (connectivity.getState() == NetworkInfo.State.CONNECTED)
            footerExist = true;
        else if (connectivity.getState() == NetworkInfo.State.DISCONNECTED)
            footerExist = false;

        // The adapter check guards against a callback arriving before onCreateView. When the
        // adapter exists, the list is redrawn with the stored data and title.
        if (adapter != null)
            adapter.replaceItems(data, title, footerExist);
    }
}
