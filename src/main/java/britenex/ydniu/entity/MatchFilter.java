/*
 * Holds seven independent boolean flags and passes them between Android components as a
 * Parcelable. A new instance has every flag false. writeToParcel and the Parcel constructor must
 * handle the flags in the same order, one byte each, because a Parcel carries no field names.
 * CREATOR is the entry point the platform uses to rebuild an instance, and its newArray supports
 * typed arrays.
 */
package britenex.ydniu.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchFilter implements Parcelable {

    private boolean hot;
    private boolean zls;
    private boolean zlp;
    private boolean zlf;
    private boolean kls;
    private boolean klp;
    private boolean klf;

    public MatchFilter() {
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isZls() {
        return zls;
    }

    public void setZls(boolean zls) {
        this.zls = zls;
    }

    public boolean isZlp() {
        return zlp;
    }

    public void setZlp(boolean zlp) {
        this.zlp = zlp;
    }

    public boolean isZlf() {
        return zlf;
    }

    public void setZlf(boolean zlf) {
        this.zlf = zlf;
    }

    public boolean isKls() {
        return kls;
    }

    public void setKls(boolean kls) {
        this.kls = kls;
    }

    public boolean isKlp() {
        return klp;
    }

    public void setKlp(boolean klp) {
        this.klp = klp;
    }

    public boolean isKlf() {
        return klf;
    }

    public void setKlf(boolean klf) {
        this.klf = klf;
    }

    /**
     * Reads seven bytes in the write order hot, zls, zlp, zlf, kls, klp, klf, and any nonzero byte
     * becomes true. A 1 written for true therefore reads back as true, and a 0 reads back as
     * false. A new flag must be added at the same position here and in writeToParcel, or every
     * later flag is read from the wrong byte.
     */
    protected MatchFilter(Parcel in) {
        hot = in.readByte() != 0;
        zls = in.readByte() != 0;
        zlp = in.readByte() != 0;
        zlf = in.readByte() != 0;
        kls = in.readByte() != 0;
        klp = in.readByte() != 0;
        klf = in.readByte() != 0;
    }

    public static final Creator<MatchFilter> CREATOR = new Creator<MatchFilter>() {
        @Override
        public MatchFilter createFromParcel(Parcel in) {
            return new MatchFilter(in);
        }

        @Override
        public MatchFilter[] newArray(int size) {
            return new MatchFilter[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only plain bytes and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hot ? 1 : 0));
        dest.writeByte((byte) (zls ? 1 : 0));
        dest.writeByte((byte) (zlp ? 1 : 0));
        dest.writeByte((byte) (zlf ? 1 : 0));
        dest.writeByte((byte) (kls ? 1 : 0));
        dest.writeByte((byte) (klp ? 1 : 0));
        dest.writeByte((byte) (klf ? 1 : 0));
    }
}
