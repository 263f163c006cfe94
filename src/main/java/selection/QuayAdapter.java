/*
 * Renders a list of quays as pucks in a RecyclerView, each showing the quay's public code. Quays
 * flagged for a yellow puck get a dark text tint on a yellow background; all others get white text
 * on a black background. The list is stored as given and is neither copied nor sorted, and nothing
 * here changes it.
 */
package selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import util.TextViewTint;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.Quay;

public final class QuayAdapter extends RecyclerView.Adapter {

  private final List quays;

  public QuayAdapter(List quays) {
    super();
    Intrinsics.checkNotNullParameter(quays, "quays");
    this.quays = quays;
  }



  @Override
  public QuayAdapter.QuayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Each row inflates the puck layout without attaching it, leaving attachment to the
    // RecyclerView.
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.puck, parent, false);
    Intrinsics.checkNotNullExpressionValue(v, "v");
    Context context = parent.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
    // The parent's context is passed on so that binding can resolve colours and drawables.
    return new QuayAdapter.QuayViewHolder(v, context);
  }

  @Override
  public int getItemCount() {
    return quays.size();
  }

  /**
   * Caches the label found by a shared view id. The label is null when the inflated layout lacks
   * that id, and binding checks for that case.
   */
  public final static class QuayViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private final TextView label;

    public QuayViewHolder(View itemView, Context context) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      Intrinsics.checkNotNullParameter(context, "context");
      this.label = (TextView) itemView.findViewById(ViewIds.puckLabel);
      this.context = context;
    }

    public final Context getContext() {
      return this.context;
    }

    public final TextView getLabel() {
      return this.label;
    }
  }

  public void bindQuay(QuayViewHolder holder, int index) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Both branches set the tint and the background, so a recycled holder never keeps the colours
    // of the quay it showed before.
    if (((Quay) quays.get(index)).shouldBeShownWithYellowPuck()) {
      TextView label = holder.getLabel();
      if (label != null) {
        TextViewTint.tint(label,
            ContextCompat.getColor(holder.getContext(), R.color.ruter_antrasitt_dark));
      }
      // The background goes on the label view itself, not on the whole row.
      View background = holder.getLabel();
      if (background != null) {
        background.setBackground(
            ContextCompat.getDrawable(holder.getContext(), R.drawable.puck_background_map_yellow));
      }
    } else {
      TextView label = holder.getLabel();
      if (label != null) {
        TextViewTint.tint(label,
            ContextCompat.getColor(holder.getContext(), R.color.white));
      }
      View background = holder.getLabel();
      if (background != null) {
        background.setBackground(
            ContextCompat.getDrawable(holder.getContext(), R.drawable.puck_background_map_black));
      }
    }
    // The code text is set in both cases, after the colours.
    TextView codeLabel = holder.getLabel();
    if (codeLabel != null) {
      codeLabel.setText(((Quay) quays.get(index)).getPublicCode());
    }
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
    // The cast holds because onCreateViewHolder only creates QuayViewHolder instances.
    bindQuay((QuayViewHolder) holder, index);
  }
}
