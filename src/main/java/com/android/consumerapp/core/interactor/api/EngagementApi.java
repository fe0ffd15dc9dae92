/*
 * Retrofit calls for correspondences: the full active list, a background list of at most five
 * unviewed active ones, two PATCH updates on the same path that differ only in body type, and a
 * delete. Every path starts with "/", so each resolves from the host root.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.lorlatia.model.Announcement;
import com.android.consumerapp.lorlatia.model.Announcements;
import com.android.consumerapp.lorlatia.model.PatchRequest;
import com.android.consumerapp.lorlatia.model.ScheduleMetrics;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

import kotlin.Unit;

public interface EngagementApi {
    @GET("/correspondences?active=true")
    Call<Announcements> getAnnouncements();

    /**
     * Paging and filters are fixed in the URL, so this call always asks for offset 0 and limit 5.
     */
    @GET("/correspondences?limit=5&offset=0&viewed=false&active=true")
    Call<Announcements> getAnnouncementsInBackground();

    /**
     * Same method and URL as markCorrespondenceAsViewed; only the body type differs, a
     * ScheduleMetrics here.
     */
    @PATCH("/correspondences/{correspondenceId}")
    Call<Announcement> markCorrespondenceAsScheduled(
            @Path("correspondenceId") String correspondenceId,@Body ScheduleMetrics scheduleMetrics);

    @PATCH("/correspondences/{correspondenceId}")
    Call<Announcement> markCorrespondenceAsViewed(
            @Path("correspondenceId") String correspondenceId,@Body PatchRequest patchRequest);

    /**
     * correspondenceId is URL-encoded into the path. The response is read as Unit.
     */
    @DELETE("/correspondences/{correspondenceId}")
    Call<Unit> deleteCorrespondance(@Path("correspondenceId") String correspondenceId);

}
