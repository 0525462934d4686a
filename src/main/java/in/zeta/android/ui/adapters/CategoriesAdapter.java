/*
 * Shows shop categories as list rows, each with a title and a four-column grid of shop hooks.
 * getView reuses a row's ViewHolder through the view tag. The holder sets up the grid's layout
 * manager and spacing once when it is created, then on every bind replaces the grid's adapter with
 * a new ShopHooksAdapter for that category. SpacesItemDecoration gives each cell half the spacing
 * on its left and right and pads the grid by the same half, so the outer edges match the inner
 * gaps.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;
import in.zeta.android.commons.util.UiUtils;

public class CategoriesAdapter extends ArrayAdapter<ShopCategory> {
	/**
	 * This is the gap in dp between neighbouring grid cells; each ViewHolder converts it to pixels
	 * once, and SpacesItemDecoration halves it.
	 */
	private static final int SPACING_BETWEEN_SHOPHOOKS_DP = 16;
	private static final int GRID_SPAN_COUNT = 4;
	/**
	 * The inflater is created lazily from the first parent's context and then reused for every
	 * later row.
	 */
	private LayoutInflater layoutInflater;

	protected CategoriesAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			if (this.layoutInflater == null) {
				this.layoutInflater = LayoutInflater.from(parent.getContext());
			}
			// attachToRoot is false because the list attaches the returned row itself.
			view = this.layoutInflater.inflate(R.layout.shop_hook_category, parent, false);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			// A recycled row carries the ViewHolder tagged on it when it was inflated above, which
			// is what makes this cast hold.
			viewHolder = (ViewHolder)view.getTag();
		}
		viewHolder.bind(getItem(position));
		return view;
	}

	static class ViewHolder {
		private final SpacesItemDecoration spacesItemDecoration;
		private final Context context;
		@BindView(R.id.category_name)
		TextView categoryTitle;
		@BindView(R.id.category_items_container)
		RecyclerView categoriesItemContainer;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
			this.context = view.getContext();
			GridLayoutManager layoutManager = new GridLayoutManager(context, GRID_SPAN_COUNT, LinearLayoutManager.VERTICAL, false);
			categoriesItemContainer.setLayoutManager(layoutManager);
			spacesItemDecoration = new SpacesItemDecoration((int) UiUtils.dpToPx(context, SPACING_BETWEEN_SHOPHOOKS_DP));
			categoriesItemContainer.addItemDecoration(spacesItemDecoration);
		}

		void bind(ShopCategory category) {
			categoryTitle.setText(category.getCategoryTitle());
			ShopHooksAdapter sectionItemsAdapter = new ShopHooksAdapter(context, category.getShopHookList());
			// Passing true removes and recycles the grid's current cells before the new adapter
			// lays out its own, so cells left over from the previous category are not kept.
			categoriesItemContainer.swapAdapter(sectionItemsAdapter, true);
		}
	}

	static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
		private int halfSpace;

		public SpacesItemDecoration(int space) {
			// Uses integer division, so a space of 32 px gives 16 px on each side of a cell and
			// two neighbours sit 32 px apart; an odd 33 px also gives 16.
			this.halfSpace = space/2;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Pad the list itself once so the outer items get the same half spacing as the inner gaps
			if(parent.getPaddingLeft() != halfSpace) {
				// This write happens only when the left padding differs from halfSpace, even
				// though the check runs on every offset query; turning off clip-to-padding lets
				// cells draw into that padding while scrolling.
				parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
				parent.setClipToPadding(false);
			}
			outRect.left = halfSpace;
			outRect.right = halfSpace;
		}
	}
}
