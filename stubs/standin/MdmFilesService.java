/*
 * Stand-in for the MDM app (com.lannomex.android.bormdm.app), which is another app on a device:
 * a plain service answering IBorMdmFilesService with the token and server URL it was given.
 * The start example and the tests register it as the installed MDM app under Robolectric.
 */
package standin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lannomex.android.bormdm.app.IBorMdmFilesService;

public class MdmFilesService extends Service {

    public static String token;
    public static String serverUrl;

    @Override
    public IBinder onBind(Intent intent) {
        return new IBorMdmFilesService.Stub() {
            @Override
            public String getJwtToken() {
                return token;
            }

            @Override
            public String getServerUrl() {
                return serverUrl;
            }
        };
    }
}
