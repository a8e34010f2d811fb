package com.meltelor.danaai.module.scan

import com.meltelor.danaai.BaseViewModel

/**
 * The view model the DI graph keeps for QRCodeScanActivity; the scan screen holds no state of its
 * own in it.
 */
class QRCodeScanViewModel : BaseViewModel()
