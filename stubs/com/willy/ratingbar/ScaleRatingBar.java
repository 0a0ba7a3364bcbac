// Stand-in for the ScaleRatingBar widget (package com.willy.ratingbar), which no registry here
// serves: Android's RatingBar, reporting each rating a user sets to its OnRatingChangeListener.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {
    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1f);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onRatingChange(this, rating, fromUser));
    }
}
