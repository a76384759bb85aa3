/*
 * Reuses the online-devices screen but swaps in a view model whose device filter keeps only the
 * addresses that accept a TCP connection on port 554.
 */
package com.brarefen.speedtest.ui.camera;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brarefen.speedtest.ui.netcheck.NetOnlineDeviceActivity;
import com.brarefen.speedtest.ui.netcheck.NetViewModel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The online devices screen, keeping the devices that accept a connection on the RTSP port. */
public class CameraCheckActivity extends NetOnlineDeviceActivity {

    /**
     * Whatever class is requested, this factory builds a CameraViewModel, so a NetViewModel
     * requested on this screen is the filtering subclass.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new CameraViewModel(getApplication());
            }
        };
    }

    public static class CameraViewModel extends NetViewModel {

        public CameraViewModel(Application application) {
            super(application);
        }

        /**
         * Addresses are tried one after another with a 300 ms connect timeout, so ten silent hosts
         * can add about 3 s; try-with-resources closes the socket whether the connection succeeds
         * or fails.
         */
        @Override
        protected List<String> select(Collection<String> found) {
            List<String> cameras = new ArrayList<>();
            for (String address : found) {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, 554), 300);
                    cameras.add(address);
                } catch (IOException e) {
                    // not a camera
                }
            }
            return cameras;
        }
    }
}
