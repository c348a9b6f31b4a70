/*
 * Shows a horizontal strip of numbered tabs, one per quiz, and keeps the chosen tab centred on
 * screen. init inflates the tabs and wires three parts: a touch listener that reports the tab
 * under the centre while dragging, a polling task that starts on finger release and waits for the
 * scroll to settle, and a stop listener that snaps to the nearest tab and reports it. Tab taps
 * report their own index. The index maths depend on scrollItemWidth, measured from one tab after
 * layout, so init must run before setCurrentQuiz or itemChanged; only one constructor calls it.
 */
package com.evnorio.codedelaroute.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.databinding.SheetTabScrollViewBinding;

public class SheetTabScrollView extends HorizontalScrollView {

    private final String TAG = getClass().getSimpleName();

    /**
     * Polling period in milliseconds for scrollerTask; also passed as the time argument when a tab
     * is tapped, while scroll-driven reports pass 0.
     */
    private final int SCROLLHEADERQUIZ_REFRESH = 20;
    private int scrollItemWidth = 0;
    private int initialPosition;
    private Runnable scrollerTask;
    /**
     * Count of consecutive polls in which the scroll offset did not change.
     */
    private int idleTicks = 0;

    private int tabSize;
    private int currentQuiz;

    public interface OnScrollStoppedListener{
        void onScrollStopped();
    }
    private OnScrollStoppedListener onScrollStoppedListener;

    public interface OnTabChangeListner{
        void onScroll(int quiz, int time);
    }
    private OnTabChangeListner onTabChangeListner;

    private boolean scroll = true;

    private SheetTabScrollViewBinding binding;
    private View itemView;

    public SheetTabScrollView(Context context) {
        super(context);
    }

    public SheetTabScrollView(Context context, int tabSize, int layoutId) {
        super(context);

        this.init(tabSize, layoutId);
    }

    public SheetTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetTabScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(int tabSize, int layoutId){

        this.tabSize = tabSize;

        this.setHorizontalScrollBarEnabled(false);
        this.setHorizontalFadingEdgeEnabled(false);

        binding = SheetTabScrollViewBinding.inflate(LayoutInflater.from(getContext()), null);

        for (int i = 0; i < tabSize; i++){
            // itemView ends up as the last tab; post() measures it and treats every tab as having
            // its width.
            itemView = LayoutInflater.from(getContext()).inflate(layoutId,null);

            TextView numberQuiz = itemView.findViewById(R.id.number);
            numberQuiz.setText(String.valueOf(i + 1) );

            // The tag carries the zero-based index, which the click handler parses back, so tab 0
            // shows "1" but reports 0.
            itemView.setTag("item_"+i);
            itemView.setOnClickListener(v -> {
                String quiz = v.getTag().toString().replace("item_", "");

                if (SheetTabScrollView.this.onTabChangeListner != null)
                    SheetTabScrollView.this.onTabChangeListner.onScroll(Integer.parseInt(quiz), SCROLLHEADERQUIZ_REFRESH);
            });

            binding.container.addView(itemView);

        }
        addView(binding.getRoot());

        // Runs every 20 ms: each poll with an unchanged offset adds one idle tick and any movement
        // resets the count. Once more than 10 still polls are seen, roughly 220 ms, it stops
        // reposting and calls onScrollStoppedListener.
        scrollerTask = () -> {
            int newPosition = getScrollX();
            if(initialPosition - newPosition == 0){//has stopped

                idleTicks++;

                if (idleTicks > 10){
                    if(onScrollStoppedListener!=null){

                        onScrollStoppedListener.onScrollStopped();
                    }
                }else {
                    initialPosition = getScrollX();
                    postDelayed(scrollerTask, SCROLLHEADERQUIZ_REFRESH);
                }

            }else{
                idleTicks = 0;

                initialPosition = getScrollX();
                postDelayed(scrollerTask, SCROLLHEADERQUIZ_REFRESH);
            }
        };

        // Rounds the offset to the nearest tab: adding half a tab width before dividing picks the
        // tab whose centre is closest, e.g. width 120 px and offset 250 give (250 + 60) / 120 = 2.
        setOnScrollStoppedListener(() -> {

            //Posizione rilevata
            int quizSelected = (getScrollX() + (scrollItemWidth / 2)) / scrollItemWidth;

            // The upper clamp tests the stored currentQuiz, not the newly computed index.
            if (currentQuiz > (tabSize - 1)) {
                currentQuiz = (tabSize - 1);
            }else {
                currentQuiz = quizSelected;
            }

            // Offset index × width centres that tab, because the left margin set in post() is half
            // the screen minus half a tab.
            smoothScrollTo(currentQuiz * scrollItemWidth, 0);

            if(onTabChangeListner!=null)
                onTabChangeListner.onScroll(currentQuiz, 0);

        });

        setOnTouchListener((v, event)  -> {
            // Returning true consumes the touch, so the strip does not scroll while scroll is
            // false.
            if (!scroll) return true;

            // On release initialPosition becomes -1, so the first poll counts as movement, resets
            // idleTicks and records the real offset.
            if(event.getAction() == MotionEvent.ACTION_UP){
                //dragging stopped: poll until the scroll settles

                initialPosition = -1;

                postDelayed(scrollerTask, SCROLLHEADERQUIZ_REFRESH);
            }
            if(event.getAction() == MotionEvent.ACTION_MOVE){
                //dragging
                idleTicks = 0;

                int quizSelected = (getScrollX() + (scrollItemWidth / 2)) / scrollItemWidth;

                // Reports only when the centred tab changes, not on every move event.
                if (currentQuiz != quizSelected) {
                    currentQuiz = quizSelected;

                    if(onTabChangeListner!=null)
                        onTabChangeListner.onScroll(currentQuiz, 0);
                }
            }
            // false lets HorizontalScrollView handle the touch and do the actual scrolling.
            return false;
        });

        post();

    }

    private void post(){
        // Runs after itemView has been laid out, so its width is known; until then scrollItemWidth
        // is 0, and the index formulas divide by it.
        itemView.post(() -> {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            scrollItemWidth = itemView.getWidth();

            LinearLayout.LayoutParams leftMarginParams = (LinearLayout.LayoutParams)binding.leftMargin.getLayoutParams();
            // Both margins are half the screen minus half a tab, so the first and last tabs can
            // reach the centre: a 1080 px screen with 120 px tabs gives 480 px each.
            leftMarginParams.width = (dm.widthPixels / 2) - (scrollItemWidth / 2);
            binding.leftMargin.setLayoutParams(leftMarginParams);

            LinearLayout.LayoutParams rightMarginParams = (LinearLayout.LayoutParams)binding.rightMargin.getLayoutParams();
            rightMarginParams.width = (dm.widthPixels / 2) - (scrollItemWidth / 2);
            binding.rightMargin.setLayoutParams(rightMarginParams);

        });
    }

    public void setCurrentQuiz(final int currentQuiz){
        if (currentQuiz > (tabSize - 1))
            this.currentQuiz = (tabSize - 1);
        else
            this.currentQuiz = currentQuiz;

        // Deferred with post so the scroll uses the measured tab width.
        itemView.post(() -> SheetTabScrollView.this.smoothScrollTo(currentQuiz * scrollItemWidth, 0));
    }

    public void itemChanged(int position, int layoutId){
        // Removing and re-adding at the same index keeps the tab order; the new tab gets the same
        // number, tag and click behaviour, and becomes itemView for later posts.
        binding.container.removeViewAt(position);

        itemView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        TextView textView = itemView.findViewById(R.id.number);
        textView.setText(String.valueOf(position+1));

        itemView.setTag("item_"+position);

        itemView.setOnClickListener(v -> {
            String quiz = v.getTag().toString().replace("item_", "");

            if (SheetTabScrollView.this.onTabChangeListner != null)
                SheetTabScrollView.this.onTabChangeListner.onScroll(Integer.parseInt(quiz), SCROLLHEADERQUIZ_REFRESH);
        });

        binding.container.addView(itemView, position);

    }

    public void setScroll(boolean scroll){
        this.scroll = scroll;
    }

    public void setOnTabChangeListner(OnTabChangeListner onTabChangeListner){
        this.onTabChangeListner = onTabChangeListner;
    }

    private void setOnScrollStoppedListener(OnScrollStoppedListener onScrollStoppedListener){
        this.onScrollStoppedListener = onScrollStoppedListener;
    }
}
