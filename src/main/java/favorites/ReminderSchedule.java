package favorites;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * When the reminders of a saved trip go off: reminderMinutes before the trip starts for its first
 * stage, and reminderMinutes before each later stage leaves. Reminders whose time has passed are
 * left out. The request codes are the ones NotificationHandler.cancelStageEvents cancels: 200 + id
 * for the first stage, id + i for stage i.
 */
public final class ReminderSchedule {
    private final TripContract.Trip trip;
    private final int reminderMinutes;

    public ReminderSchedule(TripContract.Trip trip, int reminderMinutes) {
        this.trip = trip;
        this.reminderMinutes = reminderMinutes;
    }

    public List<Reminder> reminders() {
        List<TripContract.Departure> stages = trip.getStages();
        List<Reminder> reminders = new ArrayList<>();
        for (int i = 0; i < stages.size(); i++) {
            TripContract.Departure stage = stages.get(i);
            DateTime leaves = i == 0 ? trip.getStartTime() : stage.getStartTime();
            DateTime time = leaves.minusMinutes(reminderMinutes);
            if (time.isAfterNow()) {
                reminders.add(new Reminder(stage, time, i == 0 ? 200 + trip.getId() : trip.getId() + i));
            }
        }
        return reminders;
    }

    public boolean hasReminders() {
        return !reminders().isEmpty();
    }

    /**
     * When the last stage has arrived, or the trip's start when it has no stages.
     */
    public DateTime removalTime() {
        List<TripContract.Departure> stages = trip.getStages();
        return stages.isEmpty() ? trip.getStartTime() : stages.get(stages.size() - 1).getEndTime();
    }

    public static final class Reminder {
        private final TripContract.Departure stage;
        private final DateTime time;
        private final int requestCode;

        Reminder(TripContract.Departure stage, DateTime time, int requestCode) {
            this.stage = stage;
            this.time = time;
            this.requestCode = requestCode;
        }

        /**
         * The stage the reminder is about.
         */
        public TripContract.Departure trip() {
            return stage;
        }

        public DateTime time() {
            return time;
        }

        public int requestCode() {
            return requestCode;
        }
    }
}
