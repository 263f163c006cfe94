/*
 * Maps integer error codes to localized text: getErrorBody picks the message body and
 * getErrorHeader picks its title from the same set of codes, and RuterError calls both with its
 * stored code. Several codes share one string, and some fill a format string with the app name,
 * the website string or an argument from the caller. Unknown codes fall back to the generic body
 * or header, and a null context yields the literal Error.
 */
package errors;

import android.content.Context;

import no.calvadex.ostfoldkollektivtrafikk.R;

public abstract class ErrorMessages {
  /**
   * Only codes 204 and 205 use bodyArg; for other codes it may be null, which is what RuterError's
   * one-argument overloads pass.
   */
  static String getErrorBody(Context context, int errorCode, String bodyArg) {

    if (context == null) {
      return "Error"; // Looks like there are no strings available, report that an error has occured
    }

    switch(errorCode){
      case -1:
        return context.getString(R.string.search_60_days_ahead_body);

      case 0:
        return context.getString(R.string.no_journeys_found_body);

      //Widget errors
      case 13:
        return context.getString(R.string.widget_temporary_server_error_body);

      case 20:
        return context.getString(R.string.widget_unknown_error_body);

      //Location errors
      case 14:
        // Codes 14 to 16 fill the permission text with the app name; code 15, for example, gives
        // the map variant.
        return context.getString(R.string.missing_location_permission_nearby_body, context.getString(R.string.app_name));

      case 15:
        return context.getString(R.string.missing_location_permission_map_body, context.getString(R.string.app_name));

      case 16:
        return context.getString(R.string.missing_location_permission_travel_planner_body, context.getString(R.string.app_name));

      case 17:
        return context.getString(R.string.location_setting_disabled_nearby_body);

      case 18:
        return context.getString(R.string.location_setting_disabled_map_body);

      case 19:
        return context.getString(R.string.location_setting_disabled_travel_planner_body);

      // 1001 and 1002 share one body, and their header matches the header of codes 14 to 16.
      case 1001:
      case 1002:
        return context.getString(R.string.missing_location_permission_choose_journey_body);

      case 51:
        return context.getString(R.string.network_communication_error_body);

      case 53:
        return context.getString(R.string.no_location_available_error_body);

      case 101:
        return context.getString(R.string.no_network_error_body, context.getString(R.string.app_name));

      case 203:
        return context.getString(R.string.closest_stops_error);

      // bodyArg fills the format placeholder here and in case 205, the only body cases that use
      // it.
      case 204:
        return context.getString(R.string.stop_list_empty_body, bodyArg);

      case 205:
        return context.getString(R.string.stop_list_empty_area_body, bodyArg);

      case 207:
        return context.getString(R.string.deviation_details_error_body, context.getString(R.string.website));

      case 213:
        return context.getString(R.string.no_departures_body, context.getString(R.string.website));

      case 214:
        return context.getString(R.string.no_favorite_departures_body);

      // These five codes share the try-again body but have different headers: 222 and 223, for
      // example, get stop-list headers built from headerArg.
      case 220:
      case 221:
      case 222:
      case 223:
      case 225:
        return context.getString(R.string.try_again_later);

      case 224:
        return context.getString(R.string.departures_error_body, context.getString(R.string.website));

      case 226:
        return context.getString(R.string.no_route_found_body, context.getString(R.string.website));

      case 229:
        return context.getString(R.string.map_unable_to_display_stops_body, context.getString(R.string.website));

      case 234:
        return context.getString(R.string.sale_points_error_body, context.getString(R.string.website));

      case 237:
        return context.getString(R.string.favorites_error_body);

      case 242:
        return context.getString(R.string.bike_error_body);

      case 243:
        return context.getString(R.string.bike_racks_closed_body);

      case 321:
        return context.getString(R.string.no_location_available_nearby_body);

      case 323:
        return context.getString(R.string.no_location_available_find_journey_body);

      case 553:
        return context.getString(R.string.delete_calendar_event_error);

      case 555:
        return context.getString(R.string.no_recent_places);

      // 999 gives the same body as 51, and the two codes also share a header.
      case 999:
        return context.getString(R.string.network_communication_error_body);

      // Any code not listed, including negative codes other than -1, falls back to the generic
      // body.
      default:
        return context.getString(R.string.generic_error_body);

    }
  }

  /**
   * Works like getErrorBody, except that a few codes have no header and throw; headerArg is used
   * only by 222 and 223.
   */
  static String getErrorHeader(Context context, int errorCode, String headerArg) {

    if (context == null) {
      return "Error"; // Looks like there are no strings available, report that an error has occured
    }

    switch(errorCode){
      case -1:
        return context.getString(R.string.search_60_days_ahead_header);

      case 0:
        return context.getString(R.string.no_journeys_found_header);

        //Widget errors
      case 13:
        return context.getString(R.string.widget_temporary_server_error_header);

      case 20:
        return context.getString(R.string.widget_unknown_error_header);

        //Location errors
      case 14:
      case 15:
      case 16:
      case 1001:
      case 1002:
        return context.getString(R.string.missing_location_permission_header);

      case 17:
      case 18:
      case 19:
        return context.getString(R.string.location_setting_disabled_header);

      // 207 has its own body naming the website but only the generic header, like 51 and 999.
      case 51:
      case 207:
      case 999:
        return context.getString(R.string.generic_error_header);

      case 53:
        return context.getString(R.string.no_location_available_error_header);

      case 101:
        return context.getString(R.string.no_network_error_header);

      case 213:
        return context.getString(R.string.no_departures_header);

      case 220:
        return context.getString(R.string.search_error_header);

      case 221:
        // 221 reuses the closest-stops text, which is also the body of code 203, as its header.
        return context.getString(R.string.closest_stops_error);

      case 222:
        return context.getString(R.string.stop_list_error_header, headerArg);

      case 223:
        return context.getString(R.string.stop_list_area_error_header, headerArg);

      case 224:
        return context.getString(R.string.departures_error_header);

      case 225:
        return context.getString(R.string.house_number_error_header);

      case 226:
        return context.getString(R.string.no_route_found_header);

      case 229:
        return context.getString(R.string.map_unable_to_display_stops_header);

      case 234:
        return context.getString(R.string.sale_points_error_header);

      case 242:
        return context.getString(R.string.bike_error_header);

      case 243:
        return context.getString(R.string.bike_racks_closed_header);

      case 321:
        return context.getString(R.string.no_location_available_nearby_header);

      case 323:
        return context.getString(R.string.no_location_available_find_journey_header);

      // 552 has no body case, so its body is the generic default, while 553 uses the same text for
      // body and header.
      case 552:
        return context.getString(R.string.insert_calendar_event_error);

      case 553:
        return context.getString(R.string.delete_calendar_event_error);

      // These codes have a body but no title: code 214, for example, yields the no-favourites
      // body, yet asking for its header throws IllegalArgumentException, so callers must not
      // request one.
      case 203:
      case 214:
      case 237:
      case 555:
        throw new IllegalArgumentException("Error has no header");

      // Unlisted codes get the generic header, matching the generic body default.
      default:
        return context.getString(R.string.generic_error_header);

    }
  }
}
