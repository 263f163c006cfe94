package app.graphql.adapter;

import java.util.List;

import app.graphql.query.BikeRentalStationsByBboxQuery;

import c1.f_2;
import c1.g_2;

import e7.m_2;

import s6.r_2;

import y0.b_2;
import y0.d_2;
import y0.o_2;
import y0.y_2;

public final class BikeRentalStationAdapter implements b_2 {
   public static final BikeRentalStationAdapter INSTANCE = new BikeRentalStationAdapter();

   /**
    * Case numbers in b are positions in this list. For example, case 6 is "networks". Reordering
    * the list without changing the cases assigns values to the wrong fields.
    */
   private static final List RESPONSE_NAMES = r_2.l("id", "name", "bikesAvailable", "spacesAvailable", "realtimeOccupancyAvailable", "allowDropoff", "networks", "longitude", "latitude");

   private BikeRentalStationAdapter() {
   }

   @Override
   public void a(g_2 writer, o_2 customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (BikeRentalStationsByBboxQuery.BikeRentalStation) value);
   }

   @Override
   public BikeRentalStationsByBboxQuery.BikeRentalStation b(f_2 reader, o_2 customScalarAdapters) {
      m_2.f(reader, "reader");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      String id = null;

      String name = null;

      Integer bikesAvailable = null;

      Integer spacesAvailable = null;

      Boolean realtimeOccupancyAvailable = null;

      Boolean allowDropoff = null;

      List networks = null;

      Double longitude = null;

      Double latitude = null;

      // A field missing from the input leaves its local null. Only id, name and networks are
      // passed to m_2.c, so the counts, flags and coordinates can reach the constructor as null.
      // If a key repeats, the last value read wins.
      while(true) {
         switch (reader.j0(RESPONSE_NAMES)) {
            case 0:
               id = (String) d_2.a.b(reader, customScalarAdapters);
               break;
            case 1:
               name = (String)d_2.a.b(reader, customScalarAdapters);
               break;
            case 2:
               bikesAvailable = (Integer)d_2.k.b(reader, customScalarAdapters);
               break;
            case 3:
               spacesAvailable = (Integer)d_2.k.b(reader, customScalarAdapters);
               break;
            case 4:
               realtimeOccupancyAvailable = (Boolean)d_2.l.b(reader, customScalarAdapters);
               break;
            case 5:
               allowDropoff = (Boolean)d_2.l.b(reader, customScalarAdapters);
               break;
            case 6:
               b_2 networksAdapter = d_2.a(d_2.i);
               networks = (List)networksAdapter.b(reader, customScalarAdapters);
               break;
            case 7:
               longitude = (Double)d_2.j.b(reader, customScalarAdapters);
               break;
            case 8:
               latitude = (Double)d_2.j.b(reader, customScalarAdapters);
               break;
            // Any result other than 0 to 8 ends the object and builds the station from what has
            // been read so far.
            default:
               m_2.c(id);
               m_2.c(name);
               m_2.c(networks);
               return new BikeRentalStationsByBboxQuery.BikeRentalStation(id, name, bikesAvailable, spacesAvailable, realtimeOccupancyAvailable, allowDropoff, networks, longitude, latitude);
         }
      }
   }

   /**
    * Fields are written in the same order as RESPONSE_NAMES. The same d_2.k, d_2.l and d_2.j
    * adapters that read each pair of fields in b also write them.
    */
   public void toJson(g_2 writer, o_2 customScalarAdapters, BikeRentalStationsByBboxQuery.BikeRentalStation value) {
      m_2.f(writer, "writer");
      m_2.f(customScalarAdapters, "customScalarAdapters");
      m_2.f(value, "value");
      writer.I0("id");
      b_2 stringAdapter = d_2.a;
      stringAdapter.a(writer, customScalarAdapters, value.getId());
      writer.I0("name");
      stringAdapter.a(writer, customScalarAdapters, value.getName());
      writer.I0("bikesAvailable");
      y_2 intAdapter = d_2.k;
      intAdapter.a(writer, customScalarAdapters, value.getBikesAvailable());
      writer.I0("spacesAvailable");
      intAdapter.a(writer, customScalarAdapters, value.getSpacesAvailable());
      writer.I0("realtimeOccupancyAvailable");
      y_2 booleanAdapter = d_2.l;
      booleanAdapter.a(writer, customScalarAdapters, value.getRealtimeOccupancyAvailable());
      writer.I0("allowDropoff");
      booleanAdapter.a(writer, customScalarAdapters, value.getAllowDropoff());
      writer.I0("networks");
      d_2.a(d_2.i).d(writer, customScalarAdapters, value.getNetworks());
      writer.I0("longitude");
      y_2 doubleAdapter = d_2.j;
      doubleAdapter.a(writer, customScalarAdapters, value.getLongitude());
      writer.I0("latitude");
      doubleAdapter.a(writer, customScalarAdapters, value.getLatitude());
   }
}
