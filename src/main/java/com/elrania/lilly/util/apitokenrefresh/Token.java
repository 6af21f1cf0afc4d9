/*
 * Keeps the stored token pair in step with the server. The request runs on an io thread, its
 * result is handled on the main thread, and the caller's retry also runs there.
 */
package com.elrania.lilly.util.apitokenrefresh;

import android.content.Context;
import android.util.Log;

import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.common.refreshtokenresponse.RefreshTokenResponse;
import com.elrania.lilly.util.apiutils.ApiUtils;

import java.util.concurrent.Callable;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Token {
    private static final String TAG = Token.class.getSimpleName();

    /**
     * Sends the stored refresh token, stores the new access and refresh tokens, then runs
     * callable to repeat the request that failed. On an error nothing is stored or repeated.
     */
    public static void refreshTokens(final Context context, final Callable<Void> callable) {
        // Each call builds a new service and subscription, so two overlapping calls both read and
        // send the same stored refresh token.
        ApiUtils.getCommonService().performRefreshToken(
                SharedPreference.getPreferenceString(context, "refreshToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RefreshTokenResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure ends here, with only its message logged.
                        Log.e(TAG, String.format("%s", e.getMessage()));
                    }

                    @Override
                    public void onNext(RefreshTokenResponse refreshTokenResponse) {
                        // Status is compared as the exact string "200"; any other value stores
                        // nothing and skips the retry.
                        if (refreshTokenResponse.getStatus().equals("200")) {
                            // Arguments go value first and key last. Both tokens are written
                            // before the retry, so a request that reads the stored access token
                            // picks up the new one.
                            SharedPreference.setPreferenceString(context, refreshTokenResponse.getAccessToken(), "accessToken");
                            SharedPreference.setPreferenceString(context, refreshTokenResponse.getRefreshToken(), "refreshToken");
                            try {
                                callable.call();
                            } catch (Exception e) {
                                // A retry that throws is printed, not passed on, so onCompleted
                                // still follows.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
