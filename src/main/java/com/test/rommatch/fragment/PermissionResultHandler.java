/*
 * Receives the accessibility permission flow's events and relays them to the list fragment reached
 * through the listener given to setCallback; while no listener is set, each relay is skipped. A
 * click marks the permission with state 2, and a result maps true to 1 and false to 0 on the
 * progress fragment and the list activity, and to 1 or 3 in the list fragment's own entry.
 * onComplete ends the request on the fragment and sends one analytics event describing the device
 * and the outcome.
 */
package com.test.rommatch.fragment;

import android.os.Build;
import android.view.View;

import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityCallback;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.LaunchCounter;
import com.test.rommatch.util.PermissionManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.PermissionItem;
import unnamed.RomUtils;

public class PermissionResultHandler implements AccessibilityCallback {

    /**
     * Set by the flow through setPresenter and stopped in releasePresenter.
     */
    private Presenter presenter = null;
    /**
     * Any listener set here must be a PermissionListCallback, since every handler casts to that
     * type without a check.
     */
    private ResultListener callback = null;

    @Override
    public void onPermissionClick(PermissionItem permissionItem) {
        if (callback != null) {
            PermissionListCallback listCallback = (PermissionListCallback) callback;
            // State 2 goes to both the progress fragment and the host activity, which must be a
            // PermissionListActivity for the cast to hold.
            listCallback.fragment.progressHandler.updatePermissionState(permissionItem.getType(), 2);
            if (listCallback.fragment.getActivity() != null) {
                ((PermissionListActivity) listCallback.fragment.getActivity()).updateProcess(permissionItem.getType(), 2);
            }
        }
    }

    @Override
    public void onPermissionCancel(int pageType) {
        // Turns the manager off even when no listener is set.
        PermissionManager.setEnabled(false);
        if (callback != null) {
            Objects.requireNonNull((PermissionListCallback) callback);
        }
    }

    @Override
    public void onPermissionRetry(int pageType) {
        if (callback != null) {
            Objects.requireNonNull((PermissionListCallback) callback);
        }
    }

    public void releasePresenter() {
        // Turns the manager off first; with no presenter set, that is all this does.
        PermissionManager.setEnabled(false);
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onPermissionResult(PermissionItem permissionItem, boolean result, int pageType) {
        if (callback != null) {
            PermissionListCallback listCallback = (PermissionListCallback) callback;
            if (permissionItem != null) {
                StringDecoder.decode("");
                Objects.requireNonNull(listCallback.fragment.progressHandler);
                // On a supported ROM whose switch is on, the fragment runs its ROM-specific
                // handling before any state is updated.
                if (RomUtils.isSupported() && RomUtils.isEnabled()) {
                    listCallback.fragment.handleSpecialRom();
                }
                // Granted maps to 1 and refused to 0 for the progress fragment and the host
                // activity.
                listCallback.fragment.progressHandler.updatePermissionState(permissionItem.getType(), result ? 1 : 0);
                if (listCallback.fragment.getActivity() != null) {
                    ((PermissionListActivity) listCallback.fragment.getActivity()).updateProcess(permissionItem.getType(), result ? 1 : 0);
                }
                // -1 means the type is not in the fragment's list, so only the progress views
                // change.
                int index = PermissionListFragment.indexOfPermission(listCallback.fragment, permissionItem.getType());
                // The fragment's own entry uses 3 for a refusal, unlike the 0 sent to the progress
                // views.
                if (index != -1) {
                    ((AutoPermission) listCallback.fragment.permissions.get(index)).setState(result ? 1 : 3);
                    listCallback.fragment.adapter.notifyItemChanged(index);
                }
                int trackId = AdSwitch.getTrackPermissionId(permissionItem.getType());
                // A tracking id of 0 means the type has no analytics id, so nothing is sent for
                // it.
                if (trackId != 0) {
                    AdSwitch.trackPermissionResult(StringDecoder.decode(""), trackId, result);
                }
                // Counts every non-null result, granted or refused.
                listCallback.fragment.finishedCount++;
            }
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean result) {
        if (callback != null) {
            PermissionListCallback listCallback = (PermissionListCallback) callback;
            // The fragment ends its request and is marked finished before the progress fragment
            // draws the final state.
            listCallback.fragment.onRequestComplete();
            listCallback.fragment.setRequestFinished(true);
            listCallback.fragment.progressHandler.onAllFinished();
            boolean allGranted = PermissionManager.areAllPermissionsGranted();
            JSONObject object = new JSONObject();
            // A JSONException only prints a stack trace; the event is still sent with the fields
            // that were put before the failure.
            try {
                object.put(StringDecoder.decode(""), allGranted);
                object.put(StringDecoder.decode(""), false);
                object.put(StringDecoder.decode(""), LaunchCounter.getLaunchCount());
                object.put(StringDecoder.decode(""), Build.MODEL);
                object.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                String romInfo = PermissionManager.getInstance().getRomInfo();
                // A flag records whether ROM info was available; without it, the info field is
                // sent as an empty string.
                if (romInfo != null) {
                    object.put(StringDecoder.decode(""), true);
                    object.put(StringDecoder.decode(""), romInfo);
                } else {
                    object.put(StringDecoder.decode(""), false);
                    object.put(StringDecoder.decode(""), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdSwitch.trackEvent(StringDecoder.decode(""), object);
            // Cleared last, after the completion event has been sent.
            listCallback.fragment.requesting = false;
        }
    }

    @Override
    public void onCancel() {
        // no-op
    }

    @Override
    public void onViewReady(View view) {
        // no-op
    }

}
