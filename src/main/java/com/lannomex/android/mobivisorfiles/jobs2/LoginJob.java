package com.lannomex.android.mobivisorfiles.jobs2;

import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.lannomex.android.mobivisorfiles.common.BaseJob;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.common.inject.AppComponent;
import com.lannomex.android.mobivisorfiles.dto.AuthResponse;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.events.UserLoadEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Login job, using username and password or a QR code
 */
public class LoginJob extends BaseJob {
  /**
   * These three fields are set by LoginJobInjector after construction and stay null until inject
   * has run.
   */
  EventBus eventBus;
  ApiService apiService;
  FileJobs fileStore;
  private final String username;
  private final String password;
  /**
   * 0 selects username and password login. Any other value calls qrLogin with username only, so
   * password is ignored.
   */
  private final int loginMode;

  /**
   * Login job, creates login API call
   * @param username {@link String}
   * @param password {@link String}
   * @param mode int to select between qr login and username, password login
   */
  public LoginJob(String username, String password, int mode) {
    super(new Params(4).requireNetwork().groupBy("login"));
    this.username = username;
    this.password = password;
    this.loginMode = mode;
  }

  @Override
  public void inject(AppComponent component) {
    component.injectMembers(this);
  }

  @Override
  public void onAdded() {

  }

  @Override
  public void onRun() throws Throwable {
    try {
      Response<AuthResponse> loginResponse;
      // mode 0: username and password, otherwise QR code
      if (loginMode == 0) {
        loginResponse = apiService.usernamePasswordLogin(username, password).execute();
      } else {
        loginResponse = apiService.qrLogin(username).execute();
      }
      // A body means success, so user and token go out with true. Otherwise the error body text is
      // sent. With neither a body nor an error body, no event is produced.
      if (loginResponse.body() != null) {
        eventBus.post(new UserLoadEvent(loginResponse.body().getUser(), loginResponse.body().getToken(), true));
      } else if (loginResponse.errorBody() != null) {
        eventBus.post(new UserLoadEvent(loginResponse.errorBody().string()));
      }
    } catch (Exception e){
      Log.e("tag:"," ",e);
      throw e;
    }
  }

  @Override
  protected void onCancel(int cancelReason, Throwable throwable) {
    // Cancellation reports a UserLoadEvent with null user, null token and false.
    eventBus.post(new UserLoadEvent(null, null, false));
  }


}
