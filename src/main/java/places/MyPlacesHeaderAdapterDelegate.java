/*
 * Builds the header row of a place list as a RecyclerView delegate: a label and an Add button in
 * one row. isForViewType claims positions that hold a MyPlacesHeaderItem, createViewHolder builds
 * the views in code, and binding does nothing because the row carries no per-item data. Tapping
 * Add calls the constructor's listener with null.
 */
package places;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import delegates.DelegateAdapter;

import java.util.List;

import views.ContainerView;
import views.ItemLayout;
import views.LinearLayoutFactory;
import views.TextStyles;
import views.TextViewFactory;
import views.TextViewTint;
import views.DimensionUtils;
import views.ViewMargins;

import app.format.Logger;

import no.calvadex.ostfoldkollektivtrafikk.R;

import viewhelper.ViewManagerHelper;

public final class MyPlacesHeaderAdapterDelegate extends DelegateAdapter {

  /**
   * Receives null on every Add tap; this class never passes it any other value.
   */
  private final Function1 clickListener;

  public MyPlacesHeaderAdapterDelegate(Function1 clickListener) {
    Intrinsics.checkNotNullParameter(clickListener, "clickListener");
    this.clickListener = clickListener;
  }

  /**
   * Static target of the click lambda set in createViewHolder; it invokes the listener with null.
   */
  private static final void onAddClick(MyPlacesHeaderAdapterDelegate this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.clickListener.invoke(null);
  }

  @Override
  public boolean isForViewType(Object items, int position) {
    // The adapter's items object is cast to List, so a collection that is not a List fails here
    // with ClassCastException.
    return isItemForViewType((List) items, position);
  }

  @Override
  public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
    bindItem((List) items, position, holder, payloads);
  }

  protected boolean isItemForViewType(List items, int position) {
    Intrinsics.checkNotNullParameter(items, "items");
    return items.get(position) instanceof MyPlacesHeaderItem;
  }

  /**
   * Only validates its arguments: the text and click handler are fixed when the holder is created,
   * so a recycled holder needs no rebinding.
   */
  protected void bindItem(List items, int position, RecyclerView.ViewHolder holder, List payloads) {
    Intrinsics.checkNotNullParameter(items, "items");
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
  }

  @Override
  protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Logger.INSTANCE.log("MyPlacesHeaderAdapterDelegate", "onCreateViewHolder");
    ContainerView.Factory factory = ContainerView.factory;
    Context context = parent.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
    ContainerView containerView = ContainerView.Factory.create$default(factory, context, parent, false, 4, null);
    Function1 layoutFactory = LinearLayoutFactory.INSTANCE.factory();
    ViewManagerHelper helper = ViewManagerHelper.INSTANCE;
    // The row root is created from the container's themed context, then cast to ItemLayout for
    // styling and later to LinearLayout for the holder.
    View viewView = (View) layoutFactory.invoke(helper.withTheme(helper.getContext(containerView), 0));
    ItemLayout itemLayout = (ItemLayout) viewView;
    Context context1 = itemLayout.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context1, "context");
    // Start padding comes from the horizontal margin dimension, and the other three sides keep
    // their current values.
    itemLayout.setPaddingRelative(DimensionUtils.getDimen(context1, R.dimen.activity_horizontal_margin), itemLayout.getPaddingTop(), itemLayout.getPaddingEnd(), itemLayout.getPaddingBottom());
    Context context2 = itemLayout.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context2, "context");
    int dpToPx = DimensionUtils.dpToPx(context2, 8);
    // Runs after the start padding is set and re-reads it, so only the end padding changes, to 8
    // dp.
    itemLayout.setPaddingRelative(itemLayout.getPaddingStart(), itemLayout.getPaddingTop(), dpToPx, itemLayout.getPaddingBottom());
    Context context3 = itemLayout.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context3, "context");
    TextStyles.setLayoutMargin(itemLayout, DimensionUtils.dpToPx(context3, 8));
    Context context4 = itemLayout.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context4, "context");
    itemLayout.setMinimumHeight(DimensionUtils.getDimen(context4, R.dimen.list_item_single_height));
    itemLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewMargins.matchParent(), ViewMargins.wrapContent()));
    TextViewFactory textViewFactory = TextViewFactory.INSTANCE;
    View viewView2 = (View) textViewFactory.factory().invoke(helper.withTheme(helper.getContext(itemLayout), 0));
    TextView textView = (TextView) viewView2;
    TextStyles.applyTextStyle(textView, R.style.RuterTextStyleLabel);
    Context context5 = textView.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context5, "context");
    TextStyles.setDrawablePadding(textView, DimensionUtils.dpToPx(context5, 8));
    textView.setText(R.string.my_places);
    helper.addView(itemLayout, viewView2);
    int height = ViewMargins.wrapContent();
    // Zero width with weight 1 lets the label take all the space the button leaves, which pushes
    // the button to the end of the row.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, height);
    layoutParams.weight = 1.0f;
    // Gravity 80 is Gravity.BOTTOM, so the label sits at the bottom of the row.
    layoutParams.gravity = 80;
    textView.setLayoutParams(layoutParams);
    View viewView3 = (View) textViewFactory.factory().invoke(helper.withTheme(helper.getContext(itemLayout), 0));
    TextView textView2 = (TextView) viewView3;
    TextStyles.applyTextStyle(textView2, R.style.RuterTextStyleLabel_Button);
    TextViewTint.applyBackground(textView2, R.drawable.borderless_button_background);
    Context context6 = textView2.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context6, "context");
    int dpToPx2 = DimensionUtils.dpToPx(context6, 8);
    textView2.setPadding(dpToPx2, dpToPx2, dpToPx2, dpToPx2);
    // The lambda captures this delegate, so every holder it builds reports to the same
    // clickListener.
    textView2.setOnClickListener((v) -> {
      onAddClick(this, v);
    });
    textView2.setText(R.string.add);
    helper.addView(itemLayout, viewView3);
    // -2 is WRAP_CONTENT in both dimensions, so the button takes only the size of its text and
    // padding, and it is also bottom-aligned.
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
    layoutParams2.gravity = 80;
    textView2.setLayoutParams(layoutParams2);
    helper.addView(containerView, viewView);
    LinearLayout linearLayout = (LinearLayout) viewView;
    // The holder wraps the row itself, not the container that now parents it.
    return new HeaderViewHolder(linearLayout);
  }

  /**
   * Holds only its item view; nothing is cached because the header is never rebound.
   */
  private static final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
  }
}
