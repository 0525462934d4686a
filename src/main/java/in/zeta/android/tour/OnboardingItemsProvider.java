/*
 * Supplies the fixed list of five onboarding tour slides, each with a title, a subtitle and a
 * drawable resource id.
 */
package in.zeta.android.tour;

import android.content.Context;

import in.zeta.android.R;
import in.zeta.android.ui.adapters.OnBoardingTourItem;

import java.util.ArrayList;
import java.util.List;

public class OnboardingItemsProvider {
    private Context context;
    private List<OnBoardingTourItem> myList;

    public OnboardingItemsProvider(){
        this.context = context;
        myList = new ArrayList<>();
    }

    /**
     * Each call appends the same five items to the one list held by this instance and returns that
     * list itself, so a second call on the same provider yields ten entries with every slide
     * listed twice.
     */
    public List<OnBoardingTourItem> createOnboardingItems(){
        // The first slide has an empty subtitle.
        myList.add(new OnBoardingTourItem("Welcome to India's most trusted employee benefit's app!", "", R.drawable.onboarding_first));
        myList.add(new OnBoardingTourItem("View Transactions", "Track all your spends and credits any time via the app", R.drawable.onboarding_second));
        myList.add(new OnBoardingTourItem("SuperPIN", "Generate a dynamic PIN for all your transactions", R.drawable.onboarding_third));
        myList.add(new OnBoardingTourItem("Notifications", "Get instant and real time messages for all transactions", R.drawable.onboarding_four));
        myList.add(new OnBoardingTourItem("Integrated Apps", "Discover outlets, shop online, pay bills from within the app", R.drawable.onboarding_five));

        return myList;
    }
}
