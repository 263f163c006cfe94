package selection;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import com.google.android.gms.maps.GoogleMap;

/**
 * Info window whose contents are a label holding a single space.
 */
public class PlaceholderInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

         private Context context;

         public PlaceholderInfoWindowAdapter(Context context) {
             this.context = context;
         }

         @Override
         public View getInfoWindow(Marker marker) {
             // null for the whole-window variant; only getInfoContents supplies a view.
             return null;
         }

         @Override
         public View getInfoContents(Marker marker) {
             TextView textView = new TextView(context);
             textView.setText(" "); // contents are just a single space
             return textView;
         }
     }
