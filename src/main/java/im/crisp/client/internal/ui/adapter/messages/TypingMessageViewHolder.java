package im.crisp.client.internal.ui.adapter.messages;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.cardview.widget.CardView;

import im.crisp.client.R;
import im.crisp.client.internal.utils.ThemeUtils;

/**
 * A view holder for the messages list that shows the animated typing indicator.
 */
final class TypingMessageViewHolder extends BaseMessageViewHolder {

    /**
     * The card showing the typing animation.
     */
    private final CardView contentCard;

    /**
     * A dot (period) animated together with the other two.
     *
     * @see #startTypingAnimation()
     */
    private final View dot1;

    /**
     * A dot (period) animated together with the other two.
     *
     * @see #startTypingAnimation()
     */
    private final View dot2;

    /**
     * A dot (period) animated together with the other two.
     *
     * @see #startTypingAnimation()
     */
    private final View dot3;

    /**
     * Each dot view is looked up once here; startTypingAnimation only animates these references.
     */
    TypingMessageViewHolder(View itemView) {
        super(itemView);

        contentCard = itemView.findViewById(R.id.message_content);
        dot1 = itemView.findViewById(R.id.compose_dot_1);
        dot2 = itemView.findViewById(R.id.compose_dot_2);
        dot3 = itemView.findViewById(R.id.compose_dot_3);
    }

    /**
     * Applies the theme's regular color to the card. Called just before starting the animation.
     */
    private void applyCardColor() {
        contentCard.setCardBackgroundColor(ThemeUtils.Colors.getThemeColor().getRegular());
    }

    @Override
    void onVisibilityChanged(boolean visible) {
        // Runs after super so that this INVISIBLE wins over whatever visibility the base class
        // gives typingIndicator.
        super.onVisibilityChanged(visible);

        // Always kept hidden for the typing row.
        typingIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    void onAttachedChanged(boolean attached) {
        // Runs after super for the same reason as onVisibilityChanged: the base class must not
        // leave the indicator showing on this row.
        super.onAttachedChanged(attached);

        // Always kept hidden for the typing row.
        typingIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Bounces the three dots in the center of the card, one after another, repeating forever.
     */
    public final void startTypingAnimation() {
        // Colored first, so the card follows the theme that is current each time the animation
        // starts.
        applyCardColor();

        // All three dots share these keyframes. In a 1500 ms cycle a dot rests from 0 to 750 ms,
        // rises 5 pixels by 1125 ms and falls back by 1500 ms.
        final PropertyValuesHolder keyframes = PropertyValuesHolder.ofKeyframe(
                "translationY",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.5f, 0f),
                Keyframe.ofFloat(0.75f, -5f),
                Keyframe.ofFloat(1f, 0f)
        );
        final ObjectAnimator dot1Anim = ObjectAnimator.ofPropertyValuesHolder(dot1, keyframes);
        dot1Anim.setDuration(1500);
        dot1Anim.setRepeatCount(ValueAnimator.INFINITE);
        final ObjectAnimator dot2Anim = ObjectAnimator.ofPropertyValuesHolder(dot2, keyframes);
        dot2Anim.setDuration(1500);
        // A start delay applies only before the first cycle, and repeats follow without a gap. The
        // 250 ms offset (a sixth of the cycle) therefore persists on every repeat.
        dot2Anim.setStartDelay(250);
        dot2Anim.setRepeatCount(ValueAnimator.INFINITE);
        final ObjectAnimator dot3Anim = ObjectAnimator.ofPropertyValuesHolder(dot3, keyframes);
        dot3Anim.setDuration(1500);
        // A 500 ms offset puts the third dot a third of a cycle behind the first, so the dots
        // bounce in order.
        dot3Anim.setStartDelay(500);
        dot3Anim.setRepeatCount(ValueAnimator.INFINITE);
        dot1Anim.start();
        dot2Anim.start();
        dot3Anim.start();
    }
}
