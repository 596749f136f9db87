package com.stepstone.base.common.entrypoint;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.repository.ListingAnalyticsTracker;
import model.ApplyRequest;
import model.ListingModel;

/**
 * How a listing is applied to, with what the apply screens need of it. The apply flow is started for
 * the result with requestCode; the result of the login it may ask for first comes back with it too.
 */
public abstract class SCApplyTypeDetails implements Parcelable {

    public static final int APPLY_REQUEST_CODE = 57;

    private final SCApplyData applyData;

    protected SCApplyTypeDetails(SCApplyData applyData) {
        this.applyData = applyData;
    }

    public SCApplyData getApplyData() {
        return applyData;
    }

    public ListingModel getListing() {
        return applyData.getListing();
    }

    public ListingModel getListingModel() {
        return applyData.getListing();
    }

    public SCScreenEntryPoint getSourceScreen() {
        return applyData.getSourceScreen();
    }

    public SCScreenEntryPoint getApplyOrigin() {
        return applyData.getSourceScreen();
    }

    public int getRequestCode() {
        return APPLY_REQUEST_CODE;
    }

    /**
     * The application the app's own form sends.
     */
    public ApplyRequest getApplyRequest() {
        return new ApplyRequest(applyData.getListing().getServerId());
    }

    /**
     * The listing and how it was found, for the screens that follow the application.
     */
    public SCApplyData getApplyTypeContext() {
        return applyData;
    }

    /**
     * True when the web apply page hands the application on to the app's form.
     */
    public boolean shouldOpenApplyForm() {
        return false;
    }

    public boolean isMultiStep() {
        return false;
    }

    public boolean getShouldShowConfirmation() {
        return true;
    }

    public void track(ListingAnalyticsTracker tracker) {
        tracker.trackListingCategory("Apply", String.valueOf(getListing().getApplyType()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        applyData.writeToParcel(dest, flags);
    }
}
