/*
 * Three-step help walkthrough (states 0, 1 and 2) driven by two text buttons. Left and right
 * clicks change currentState and keep the previous value in lastState. showState then redraws the
 * heading, body and button labels for the new state and animates them in, using lastState to pick
 * the slide direction. In state 2 the right button calls the EndClickListener instead of
 * advancing, and setCardVirtual switches the state 0 texts between the virtual and physical
 * variants.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import logging.core.Logger;

import in.zeta.android.R;
import in.zeta.android.commons.util.animation.ViewAnimations;

public class SuperCardIntroView extends RelativeLayout {
    /**
     * Passed to ViewAnimations as the duration of each slide-in.
     */
    private static final int NEXT_STEP_DISPLAY_ANIMATION_DURATION = 300;

    private TextView helpTitle;
    private TextView helpSubText;

    private TextView leftClickableTextView;
    private TextView rightClickableTextView;

    /**
     * currentState is the step on screen (0 to 2); lastState is the step before the latest click
     * and only steers the animation direction.
     */
    private int currentState;
    private int lastState;

    private EndClickListener endClickListener;
    private boolean isCardVirtual;

    public SuperCardIntroView(final Context context) {
        super(context);
        init();
    }

    public SuperCardIntroView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuperCardIntroView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCardVirtual(final boolean cardVirtual) {
        isCardVirtual = cardVirtual;
        // Redraws at once so the change shows on the visible step; lastState is not touched, so
        // the slide direction follows the last click.
        showState(currentState);
    }

    public void setEndClickListener(final EndClickListener endClickListener) {
        this.endClickListener = endClickListener;
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.super_card_how_to_use, this);

        helpTitle = (TextView) findViewById(R.id.help_heading);
        helpSubText = (TextView) findViewById(R.id.help_text);
        leftClickableTextView = (TextView) findViewById(R.id.help_left_clickableTV);
        rightClickableTextView = (TextView) findViewById(R.id.help_right_clickableTV);

        leftClickableTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // In state 0 the left button is the how-it-works action and moves forward to 1; in
                // states 1 and 2 it is the previous button and moves back one step.
                lastState = currentState;
                if (currentState == 0) {
                    currentState++;
                } else {
                    currentState--;
                }
                showState(currentState);
            }
        });

        rightClickableTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                lastState = currentState;
                // Right moves 0 to 1 to 2. In state 2 it does not advance; it only calls the end
                // listener, if one is set, and currentState stays 2.
                switch (currentState) {
                    case 2:
                        if (endClickListener != null) {
                            endClickListener.onEndClick();
                        }
                        break;
                    default:
                        currentState++;
                        showState(currentState);
                        break;
                }
            }
        });

        // Draws state 0 during construction; isCardVirtual is still false here, so the
        // physical-card texts show until setCardVirtual is called.
        showState(currentState);
    }

    private void showState(final int state) {
        Logger.info("Intro state %d", state);
        switch (state) {
            case 0:
                // Both texts go INVISIBLE, keeping their layout space, before the new content is
                // set and animateTransition runs on them.
                hideHelpTexts();

                helpTitle.setText(getContext().getString(
                        isCardVirtual ? R.string.super_card_virtual_help_intro : R.string.super_card_help_intro));
                helpSubText.setText(getContext().getString(
                        isCardVirtual ? R.string.super_card_virtual_help_make_payment : R.string.super_card_help_make_payment));
                leftClickableTextView.setText(getContext().getString(
                        R.string.super_card_help_how_it_works));
                // State 0 clears the right label, so only the left how-it-works action has text.
                rightClickableTextView.setText("");

                animateTransition();

                break;
            case 1:
                hideHelpTexts();

                // The step string is formatted with the state number, so state 1 shows step 1 and
                // state 2 shows step 2.
                helpTitle.setText(String.format(
                        getContext().getString(R.string.super_card_help_step), state));
                helpSubText.setText(getContext().getString(
                        R.string.super_card_help_enter_card_number));

                leftClickableTextView.setText(getContext().getString(R.string.super_card_help_previous));
                rightClickableTextView.setText(getContext().getString(R.string.super_card_help_next));

                animateTransition();

                break;
            case 2:
                hideHelpTexts();

                helpTitle.setText(String.format(
                        getContext().getString(R.string.super_card_help_step), state));
                helpSubText.setText(getContext().getString(R.string.super_card_help_enter_otp));

                leftClickableTextView.setText(getContext().getString(R.string.super_card_help_previous));
                rightClickableTextView.setText(getContext().getString(R.string.super_card_help_got_it));

                animateTransition();
                break;
            // Any other value only logs; the texts were not hidden and keep what the previous
            // state showed.
            default:
                Logger.error("Invalid state in super card intro");
        }
    }

    private void hideHelpTexts() {
        helpTitle.setVisibility(View.INVISIBLE);
        helpSubText.setVisibility(View.INVISIBLE);
    }

    // Slides the texts in from the right when moving forward, from the left when moving back.
    private void animateTransition() {
        // Equal values, as on the first draw or a setCardVirtual redraw, take the else branch and
        // slide in from the left.
        if (lastState < currentState) {
            ViewAnimations.showChildWithAnimation(getRootView(), R.id.help_heading,
                    R.anim.slight_slide_in_right, NEXT_STEP_DISPLAY_ANIMATION_DURATION);
            ViewAnimations.showChildWithAnimation(getRootView(), R.id.help_text,
                    R.anim.slight_slide_in_right, NEXT_STEP_DISPLAY_ANIMATION_DURATION);
        } else {
            ViewAnimations.showChildWithAnimation(getRootView(), R.id.help_heading,
                    R.anim.slight_slide_in_left, NEXT_STEP_DISPLAY_ANIMATION_DURATION);
            ViewAnimations.showChildWithAnimation(getRootView(), R.id.help_text,
                    R.anim.slight_slide_in_left, NEXT_STEP_DISPLAY_ANIMATION_DURATION);
        }
    }

    public interface EndClickListener {
        void onEndClick();
    }
}
