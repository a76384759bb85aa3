package com.brarefen.speedtest.ui.speedhistroy;

import androidx.lifecycle.ViewModel;

/**
 * The speed history screen's view model; the screen reads its records from DbController.
 */
public class SpeedHistoryViewModel extends ViewModel {
}
