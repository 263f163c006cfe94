/*
 * Shows a list of lines as boxes in a RecyclerView. Each box shows the line's public code on a
 * background coloured by a badge built from the line's authority and colours. The list is sorted
 * in place at construction and again each time setLines replaces its contents. Its elements must
 * therefore be mutually comparable, and the caller's own list is reordered too, since the adapter
 * keeps that same object.
 */
package selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import authority.badge.AuthorityBadge;
import authority.badge.LineColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.entur.Line;

public class LineAdapter extends RecyclerView.Adapter {
  private final List lines;
  private final Context context;

  public LineAdapter(List lines, Context context) {
    this.lines = lines;
    this.context = context;
    if (!lines.isEmpty()) {
      Collections.sort(this.lines);
    }
  }

  public LineAdapter.LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new LineViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.line_box, parent, false));
  }

  public void bindLine(LineViewHolder holder, int position) {
    // The badge receives the authority, text colour and colour of the line at this position. Only
    // its line colour is used, for the box background.
    LineColors lineColors = AuthorityBadge.Companion.createBadge(((Line) this.lines.get(position)).getAuthority(), this.context, ((Line) this.lines.get(position)).getTextColour(), ((Line) this.lines.get(position)).getColour());
    Line line = (Line) this.lines.get(position);
    holder.lineNumber.setText(line.getPublicCode());
    holder.lineNumberContainer.setBackgroundColor(lineColors.getLineColor());
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    this.bindLine((LineViewHolder) holder, position);
  }

  /**
   * Copies the new contents into the held list, which stays the same object. newLines must be a
   * separate list, because the held one is cleared first.
   */
  public void setLines(List newLines) {
    this.lines.clear();
    this.lines.addAll(newLines);
    Collections.sort(this.lines);
    // notifyDataSetChanged rebinds every row, since sorting can move any line to a new position.
    this.notifyDataSetChanged();
  }

  public int getItemCount() {
    return this.lines.size();
  }

  /**
   * Looks up the code text view and its coloured container once per inflated line_box row.
   */
  class LineViewHolder extends RecyclerView.ViewHolder {

    private final TextView lineNumber;
    private final View lineNumberContainer;

    LineViewHolder(View view) {
      super(view);
      this.lineNumber = (TextView) view.findViewById(R.id.line_number);
      this.lineNumberContainer = view.findViewById(R.id.line_number_container);
    }
  }
}
