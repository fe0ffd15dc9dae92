/*
 * Looks up at most one address for a latitude and longitude through an Android Geocoder and wraps
 * the outcome in an Either. Callers set the geocoder and both coordinates through the setters
 * before executeAsync runs. Unset coordinates stay at 0.0, and an unset geocoder yields an empty
 * list.
 */
package app.interactor;

import android.location.Address;
import android.location.Geocoder;

import app.auth.token.UseCase;
import app.either.Either;

import com.android.consumerapp.core.exception.Failure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class ForwardGeocodeUseCase extends UseCase<List<? extends Address>, UseCase.DefaultErrorHandler> {
    private Geocoder geocoder;
    private double latitude;
    private double longitude;

    public ForwardGeocodeUseCase() {
        // Clears the remote flag inherited from UseCase before any execution.
        this.setRemoteEnabled(false);
    }

    @Override
    public Object executeAsync(Continuation continuation) {
        try {
            List<Address> result = null;
            if (geocoder != null) {
                result = geocoder.getFromLocation(latitude, longitude, 1);
            }
            // A missing geocoder and a null lookup result both become an empty list, so Right
            // never carries null.
            if (result == null)
                result = new ArrayList<>();
            return new Either.Right<>(result);
        } catch (IOException e) {
            // Geocoder I/O errors become Failure.NoNetworkState instead of being thrown.
            return new Either.Left<>(Failure.NoNetworkState.INSTANCE);
        } catch (IllegalStateException e) {
            // An IllegalStateException is returned as UnexpectedFailure, which keeps the cause.
            return new Either.Left<>(new Failure.UnexpectedFailure(e));
        }
    }

    public void setGeocoder(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
