/*
 * Gson fills this event from JSON keys such as _id, slug and branches, Obnetia comparisons match
 * it by id, and Android can write it to a Parcel and rebuild it from one. A parcel holds values
 * without keys, so writeToParcel and Event(Parcel) must handle the same fields in the same order.
 */
package de.calrorix.meinbudni.model.service.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.calrorix.meinbudni.model.common.Obnetia;

import java.util.ArrayList;
import java.util.List;

public class Event implements Obnetia, Parcelable {
    @SerializedName("_id")
    private int mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("teaser")
    private String mTeaser;
    @SerializedName("body")
    private String mBody;
    @SerializedName("startDateTime")
    private String mStartDateTime;
    @SerializedName("endDateTime")
    private String mEndDateTime;
    @SerializedName("startTimestamp")
    private int mStartTimestamp;
    @SerializedName("showInAllBranches")
    private boolean mShowInAllBranches;
    @SerializedName("eventType")
    private EventType mEventType;
    /**
     * Starts empty for instances made without the full constructor. The full constructor replaces
     * it with whatever list it gets, including null.
     */
    @SerializedName("branches")
    private List<EventBranch> mEventBranches = new ArrayList<>();
    @SerializedName("slug")
    private String mNavigationPath;

    /**
     * Stores every argument as given. The branch list is kept by reference, so later changes to
     * the caller's list show up here.
     */
    public Event(int id, String title, String teaser, String body, String startDateTime, String endDateTime,
                 int startTimestamp, boolean showInAllBranches, EventType eventType, List<EventBranch> eventBranches, String navigationPath) {
        mId = id;
        mTitle = title;
        mTeaser = teaser;
        mBody = body;
        mStartDateTime = startDateTime;
        mEndDateTime = endDateTime;
        mStartTimestamp = startTimestamp;
        mShowInAllBranches = showInAllBranches;
        mEventType = eventType;
        mEventBranches = eventBranches;
        mNavigationPath = navigationPath;
    }

    @Override
    public boolean areItemsTheSame(Obnetia newObnetia) {
        // Identity is the id alone: two events with id 7 and different titles count as the same
        // item.
        return (newObnetia instanceof Event)
                && mId == ((Event) newObnetia).mId;
    }

    public String getBody() {
        return mBody;
    }

    public String getEndDateTime() {
        return mEndDateTime;
    }

    public List<EventBranch> getEventBranches() {
        return mEventBranches;
    }

    public EventType getEventType() {
        return mEventType;
    }

    public int getId() {
        return mId;
    }

    public String getNavigationPath() {
        return mNavigationPath;
    }

    public String getStartDateTime() {
        return mStartDateTime;
    }

    public int getStartTimestamp() {
        return mStartTimestamp;
    }

    public String getTeaser() {
        return mTeaser;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isShowInAllBranches() {
        return mShowInAllBranches;
    }

    // *** Parcelable implementation ***

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Event(Parcel) reads in this order. Adding or moving a write without the matching read
        // shifts every later field.
        dest.writeInt(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mTeaser);
        dest.writeString(this.mBody);
        dest.writeString(this.mStartDateTime);
        dest.writeString(this.mEndDateTime);
        dest.writeInt(this.mStartTimestamp);
        // The flag is written as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.mShowInAllBranches ? (byte) 1 : (byte) 0);
        // A null type is written as -1 and any other type as its ordinal, so EVENT_TYPE_CLOCK is
        // written as 2. Reordering the constants changes what an already written parcel decodes
        // to.
        dest.writeInt(this.mEventType == null ? -1 : this.mEventType.ordinal());
        dest.writeList(this.mEventBranches);
        dest.writeString(this.mNavigationPath);
    }

    /**
     * Gson can build instances through this constructor, so the initializer gives mEventBranches
     * an empty list when the JSON has no branches key.
     */
    public Event() {
    }

    protected Event(Parcel in) {
        this.mId = in.readInt();
        this.mTitle = in.readString();
        this.mTeaser = in.readString();
        this.mBody = in.readString();
        this.mStartDateTime = in.readString();
        this.mEndDateTime = in.readString();
        this.mStartTimestamp = in.readInt();
        this.mShowInAllBranches = in.readByte() != 0;
        int tmpMEventType = in.readInt();
        // Reverses the -1 convention. An ordinal outside EventType.values() throws
        // ArrayIndexOutOfBoundsException.
        this.mEventType = tmpMEventType == -1 ? null : EventType.values()[tmpMEventType];
        // readList adds into an existing list, so a fresh one is made first, and a null list
        // written earlier comes back empty. The class loader lets the parcel instantiate the
        // EventBranch elements.
        this.mEventBranches = new ArrayList<EventBranch>();
        in.readList(this.mEventBranches, EventBranch.class.getClassLoader());
        this.mNavigationPath = in.readString();
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * enum telling about the type of an event
     */
    public enum EventType {
        /**
         * Gson maps these constants to the JSON strings "1" to "5", which are one higher than the
         * parcel ordinals: "1" is ordinal 0.
         */
        @SerializedName("1")
        EVENT_TYPE_BALOONS,
        @SerializedName("2")
        EVENT_TYPE_KISS,
        @SerializedName("3")
        EVENT_TYPE_CLOCK,
        @SerializedName("4")
        EVENT_TYPE_SHOP,
        @SerializedName("5")
        EVENT_TYPE_PEOPLE
    }
}
