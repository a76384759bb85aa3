/*
 * An empty ViewModel with no fields or methods of its own.
 */
package com.brarefen.speedtest.ui.speedhistroy;

import androidx.lifecycle.ViewModel;

public class SpeedHistoryViewModel extends ViewModel {
}
