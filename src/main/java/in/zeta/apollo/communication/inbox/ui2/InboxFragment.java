/*
 * Shows the inbox as a paged, vertically scrolling list, fed by a view model whose PagedList
 * updates are submitted to the adapter while a GIF loader covers pending loads. onCreateView binds
 * the layout, injects dependencies, finds the views and builds the action bar from the injected
 * layout config in that order, since the later steps read injected fields. A communication ID
 * arriving through a deep link is stored in the fragment arguments and consumed on the next
 * resume, which scrolls to it and clears it. On both resume and pause the inbox is reset on a
 * background pool and the badge count is cleared.
 */
package in.zeta.apollo.communication.inbox.ui2;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.google.gson.Gson;

import in.apollo.android.DrawerHost;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.ui.activity.GenericDrawerLayoutActivity;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.apollo.android.binding.BR;
import in.zeta.apollo.communication.R;
import in.zeta.apollo.communication.inbox.ui.DrawerController;
import in.zeta.apollo.communication.inbox.utils.BadgeUtils;
import in.zeta.apollo.communication.databinding.InboxBinding;
import in.zeta.apollo.communication.di.CommunicationComponent;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.communication.inbox.model.InboxLayoutParams;
import in.zeta.apollo.communication.inbox.persistance.InboxEntity;
import in.zeta.apollo.communication.inbox.ui.adapter.InboxAdapter;
import in.zeta.apollo.communication.inbox.ui.viewmodel.InboxViewModel;
import in.zeta.apollo.widgets.ui.widgets.RecyclerViewWithEmptyViewSupport;
import in.zeta.apollo.widgets.ui.widgets.SpaceItemDecoration;
import in.zeta.apollo.widgets.ui.widgets.UriListener;

import javax.inject.Inject;
import javax.inject.Named;

public class InboxFragment extends BaseBindingFragment<InboxBinding> implements UriListener {

    public static final String KEY_INBOX_CONFIG = "inboxConfig";
    public static final String ARG_COMM_ID = "communicationID";
    public static final String DEEPLINKING_AUTHORITY = "inbox";

    private final static int TOOLBAR_HEIGHT_IN_DP = 55;
    @Inject
    InboxManager inboxService;
    @Inject
    TemplateService templateService;
    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;
    @Inject
    ZetletService zetletService;
    @Inject
    AnalyticsTracker zetaAnalyticsManager;
    @Inject
    Gson gson;
    @Inject
    @Named(KEY_INBOX_CONFIG)
    InboxLayoutParams inboxConfig;
    @Inject
    DrawerHost baseUIConnector;

    private Toolbar toolbar;
    private ImageView hamburgerIcon;
    private ImageView loader;
    private RecyclerViewWithEmptyViewSupport recyclerView;
    private View emptyLayout;
    private LinearLayoutManager layoutManager;
    private InboxAdapter inboxAdapter;

    @Override
    protected int getBindingVariable() {
        return BR.config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes first so the views exist, and injection must come before initViews and
        // setupActionBar because both read inboxConfig.
        View view = bindView(inflater, R.layout.fragment_inbox, container, false);
        ((CommunicationComponent) getActivity().getApplicationContext())
                .inboxSubcomponent().inject(this);

        initViews(view);
        setupActionBar();

        // The loading GIF is sized to a 24dp square, converted to pixels for this screen's
        // density.
        int dpToPxImage = (int) UiUtils.dpToPx(getContext(), 24);
        Glide.with(this).load(R.drawable.loading_spinner)
                .asGif()
                .override(dpToPxImage, dpToPxImage)
                .dontAnimate()
                .into(loader);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        int separatorHeight = inboxConfig.getListSeparatorHeight();
        recyclerView.addItemDecoration(new SpaceItemDecoration(separatorHeight));
        recyclerView.setEmptyView(emptyLayout);

        inboxAdapter = new InboxAdapter(getActivity(), templateService, zetletService, zetaAnalyticsManager, inboxConfig);
        recyclerView.setAdapter(inboxAdapter);
        // when a single new item is inserted at the top, scroll to top
        inboxAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Only an insert of exactly one item at position 0 scrolls to the top; an insert
                // of five rows at 0, for instance, leaves the scroll position alone.
                if (positionStart == 0 && itemCount == 1) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        });
        // The view model is scoped to this fragment, while observing with the view's lifecycle
        // owner ties the subscription to the view rather than to the fragment.
        InboxViewModel model = ViewModelProviders.of(this).get(InboxViewModel.class);
        model.observeEntities(getViewLifecycleOwner(), new Observer<PagedList<InboxEntity>>() {
            @Override
            public void onChanged(PagedList<InboxEntity> entities) {
                // Any delivered list, even an empty one, hides the loader.
                inboxAdapter.submitList(entities);
                loader.setVisibility(View.GONE);
            }
        });
        model.setCachedDataListener(new InboxViewModel.CachedDataListener() {
            @Override
            public void onDataChanged() {
                // Shows the loader again whenever the view model reports a data change; the next
                // list delivered to the observer above hides it.
                loader.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    /**
     * Looks up the views this fragment keeps in fields and makes the hamburger icon open the
     * drawer.
     */
    private void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        recyclerView = view.findViewById(R.id.inbox_recycler_view);
        emptyLayout = view.findViewById(R.id.inbox_empty_layout);
        loader = view.findViewById(R.id.loader);
        hamburgerIcon = view.findViewById(R.id.hamburger_icon);
        hamburgerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNavigationDrawer();
            }
        });
    }

    /**
     * Installs the layout's toolbar as the activity's action bar with no title, which requires the
     * host to be an AppCompatActivity. When the config enables both the hamburger and the back
     * button, the back-button branch runs second and wins: the hamburger is hidden and the up
     * arrow shown. With neither enabled, the hamburger keeps its layout visibility.
     */
    private void setupActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            if (inboxConfig.isShowHamburger()) {
                hamburgerIcon.setVisibility(View.VISIBLE);
                supportActionBar.setDisplayHomeAsUpEnabled(false);
            }
            if (inboxConfig.isShowBackButton()) {
                // hide hamburger, set back arrow, show options menu
                hamburgerIcon.setVisibility(View.GONE);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setHomeAsUpIndicator(R.drawable.back_arrow);
                setHasOptionsMenu(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home press is handled here only inside a GenericDrawerLayoutActivity, where it goes
        // to the drawer host; in any other activity it falls through to the default handling.
        if (item.getItemId() == android.R.id.home && getActivity() instanceof GenericDrawerLayoutActivity) {
            baseUIConnector.showMessage((GenericDrawerLayoutActivity) getActivity(), "right");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reset runs on the injected background pool and is repeated in onPause, so the inbox
        // is reset both on entering and on leaving.
        threadPoolService.execute(inboxService::resetInbox);
        BadgeUtils.clearBadgeCount(getActivity().getApplicationContext());
        // scroll to a specific item on opening
        if (getArguments() != null && !StringHelper.isBlank(getArguments().getString(ARG_COMM_ID))) {
            layoutManager.scrollToPositionWithOffset(inboxAdapter.findPosition(getArguments().getString(ARG_COMM_ID)), 0);
            // clear it for next resume
            getArguments().putString(ARG_COMM_ID, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        threadPoolService.execute(inboxService::resetInbox);
        BadgeUtils.clearBadgeCount(getActivity().getApplicationContext());
    }

    @Override
    protected String getAnalyticsName() {
        return InboxFragment.class.getSimpleName();
    }

    @Override
    public void onUriSelected(Uri uri) {
        // Only URIs whose authority is "inbox" are taken; others are ignored. The ID is not
        // applied now but left in the arguments for onResume to scroll to, and Guava's nullToEmpty
        // stores a missing parameter as an empty string instead of null.
        if (uri != null && DEEPLINKING_AUTHORITY.equals(uri.getAuthority())) {
            // inbox?communicationID=id
            String communicationID = uri.getQueryParameter(ARG_COMM_ID);
            getArguments().putString(ARG_COMM_ID, Strings.nullToEmpty(communicationID));
        }
    }

    /**
     * Does nothing unless the hosting activity implements DrawerController.
     */
    protected void openNavigationDrawer() {
        if (getActivity() instanceof DrawerController) {
            ((DrawerController) getActivity()).toggleDrawer();
        }
    }
}
