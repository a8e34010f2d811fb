/*
 * Shows a screen for users whose phone or email verification code never arrived, and lets them
 * send a feedback report. Intent extras pick the phone or email variant, which sets the reason
 * text, the header text and the list of hints shown through FeedbackAdapter. Once location
 * permission is granted, a GPS listener keeps the latest fix in lastLocation. Tapping the feedback
 * area builds a JSON payload in getOptions from the account, device, location, visitor flag and
 * reason, and sends it through ApiClient. A response with code 200 opens a success dialog that
 * closes the screen, and onDestroy unregisters the location listener.
 */
package com.meltelor.danaai.module.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.dialog.TipsDialog
import app.dialog2.CommonTipsDialog
import app.ui.listener.ItemClickListener
import com.meltelor.danaai.BaseActivity
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityNoAuthCodeReceivedBinding
import com.meltelor.danaai.databinding.ItemFeedbackBinding
import com.meltelor.danaai.entity.CommonEntity
import com.alritro.repository.util.DeviceUtils
import com.alritro.repository.util.LogUtils2
import kotlinx.coroutines.CoroutineScope
import network.ResponseCallback
import org.json.JSONException
import org.json.JSONObject
import permission.PermissionCallback
import listener.OnNoDoubleClickListener

/**
 * 邮箱/手机未收到验证码界面
 */
class NoAuthCodeReceivedActivity : BaseActivity<ActivityNoAuthCodeReceivedBinding>() {

    /**
     * Read from the "isPhoneAuthCode" extra with a default of true, so a missing extra gives the
     * phone variant.
     */
    private var isPhoneAuthCode = true //true-手机验证码,false-邮箱号
    /**
     * Becomes null when the "account" extra is missing; getOptions swaps null for an empty string
     * before building the JSON.
     */
    private var account: String? = ""
    private var lastLocation: Location? = null
    private var locationListener: LocationUpdateListener? = null
    /**
     * Passed to requestLocationUpdates as minTime in milliseconds and minDistance in meters:
     * updates come no more often than every 400 ms, and only after moving about 1000 m.
     */
    private val locationMinTime = 400L
    private val locationMinDistance = 1000f
    /**
     * Stays empty unless a fix exists when getOptions runs, so the report may carry no location.
     */
    private var geoLocation: String = ""
    private var reasonText: String = ""
    private lateinit var tipsDialog: CommonTipsDialog

    override fun ActivityNoAuthCodeReceivedBinding.initBinding() {
        tipsDialog = CommonTipsDialog(this@NoAuthCodeReceivedActivity)
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        super.initViewData(savedInstanceState)
        isPhoneAuthCode = intent.getBooleanExtra("isPhoneAuthCode", true)
        account = intent.getStringExtra("account")
        binding.rcvReason.layoutManager = LinearLayoutManager(this)
        val mAdapter: BaseAdapter<CommonEntity, ItemFeedbackBinding> = FeedbackAdapter(FeedbackItemClickListener())
        binding.rcvReason.adapter = mAdapter
        if (isPhoneAuthCode) {
            // reasonText becomes the description field of the payload, so it is set here before
            // any submit can happen.
            reasonText = "手机未收到验证码"
            binding.tvVerificationFailureReason.text = getString(R.string.setup_mobile_phone_authentication_failure_reason)
            mAdapter.setData(getPhoneAuthCodeFeedback())
        } else {
            reasonText = "邮箱未收到验证码"
            binding.tvVerificationFailureReason.text = getString(R.string.mailbox_not_received_verification_code)
            mAdapter.setData(getEmailAuthCodeFeedback())
        }
        // Requested after the list is filled, so the hints show even if permission is denied.
        requestLocation() //请求定位
    }

    /**
     * 请求地理位置
     * */
    private fun requestLocation() {
        doPermissionRequest(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            object : PermissionCallback {
                @SuppressLint("MissingPermission")
                override fun onRequestPermissionSuccess() { //只关注权限授予后行为
                    val locationManager = getSystemService(Context.LOCATION_SERVICE)
                            as LocationManager
                    val listener = LocationUpdateListener(this@NoAuthCodeReceivedActivity)
                    // Kept so that onDestroy can remove this same listener from the
                    // LocationManager.
                    locationListener = listener
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        locationMinTime, locationMinDistance,
                        listener
                    )
                }
            }
        )
    }

    /**
     * 位置变化监听
     * */
    class LocationUpdateListener(private val activity: NoAuthCodeReceivedActivity) : LocationListener  //只负责监听位置
    {
        // Only replaces the stored fix; nothing is sent here, because getOptions reads the value
        // when the user submits.
        override fun onLocationChanged(location: Location) {
            activity.lastLocation = location
            LogUtils2.d("----->longitude: ${location.longitude},latitude: ${location.latitude}")
        }
    }

    override fun onDestroy() {
        // Null when permission was never granted, so there is nothing to unregister.
        locationListener?.let {
            (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it)
        }
        locationListener = null
        super.onDestroy()
    }

    override fun CoroutineScope.initObserve() {
    }

    override fun initListeners() {
        super.initListeners()
        binding.llBack.setOnClickListener { finish() }//返回
        binding.llFeedbackIssues.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The payload is built at tap time, so it includes the most recent location fix
                // received.
                ApiClient.getInstance().noAuthCodeReceivedFeedback(getOptions(), FeedbackSubmitCallback(this@NoAuthCodeReceivedActivity))
            }
        })
    }

    class FeedbackSubmitCallback(private val activity: NoAuthCodeReceivedActivity) : ResponseCallback {
        /**
         * Failures are only logged; the user sees no message and stays on this screen.
         */
        override fun onFailed(taskId: Int, errorCode: Int, errorMsg: String?) {
            LogUtils2.e("-----> errorCode: $errorCode,errorMsg: $errorMsg")
        }

        override fun onSuccess(taskId: Int, result: String?) {
            LogUtils2.d("----->result: $result")
            try {
                val json = JSONObject(result)
                // Only a "code" field equal to 200 opens the dialog. Any other code, or a body
                // that fails to parse (caught below), leaves the screen unchanged.
                if (json.has("code") && json.getInt("code") == 200) {
                    // runOnUiThread runs the dialog on the main thread, whichever thread delivers
                    // this callback.
                    activity.runOnUiThread { activity.showFeedbackDialog() }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun getOptions(): String {
        if (account == null) {
            account = ""
        }
        // The visitor flag is sent as the Chinese word for yes or no, not as a boolean.
        val isVisitor = if (GApp.getIns().isVisitor()) "是" else "否"
        if (lastLocation != null) {
            // The format is longitude first, then latitude, joined by a comma: longitude 106.8 and
            // latitude -6.2 give "106.8,-6.2".
            geoLocation = "" + lastLocation?.longitude + "," + lastLocation?.latitude
        }
        // Manufacturer and model are joined with a single space into one device string.
        val sb: String = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()
        val json = JSONObject()
        json.put("设备信息", sb)
        json.put("反馈帐号", account)
        json.put("类别", "安卓")
        json.put("说明", reasonText)
        json.put("反馈应用", getString(R.string.app_name))
        json.put("地理位置", geoLocation)
        json.put("是否游客", isVisitor)
        return json.toString()
    }

    fun showFeedbackDialog() {
        val title = getString(R.string.mailbox_not_received_verification_code_feedback_success)

        // The left button finishes the activity, so a successful submit returns the user to the
        // previous screen.
        val tipsDialog = TipsDialog(
            this@NoAuthCodeReceivedActivity,
            "",
            title,
            "",
            getString(R.string.mailbox_not_received_verification_code_feedback_success_content),
            onLeftClick = {
                finish()
            }
        )

        tipsDialog.setRootViewMarginHorizontal(25)
        tipsDialog.show()

    }

    class FeedbackItemClickListener : ItemClickListener<CommonEntity>

    /**
     * The first entry has an empty value, so FeedbackAdapter hides its value text and it shows as
     * a title-only row above the three title and description pairs.
     */
    fun getEmailAuthCodeFeedback(): List<CommonEntity> {
        val list: MutableList<CommonEntity> = ArrayList<CommonEntity>()
        list.add(CommonEntity(getString(R.string.no_authentication_code_feedback_title), ""))
        list.add(
            CommonEntity(
                getString(R.string.no_authentication_code_check_your_email),
                getString(R.string.no_authentication_code_check_your_email_desc)
            )
        )
        list.add(
            CommonEntity(
                getString(R.string.no_authentication_code_contact_customer_service),
                getString(R.string.no_authentication_code_contact_customer_service_desc)
            )
        )
        list.add(
            CommonEntity(
                getString(R.string.no_authentication_code_reregister),
                getString(R.string.no_authentication_code_reregister_desc)
            )
        )
        return list
    }

    /**
     * Three title and description pairs with no title-only row, unlike the email list.
     */
    fun getPhoneAuthCodeFeedback(): List<CommonEntity> {
        val list: MutableList<CommonEntity> = ArrayList<CommonEntity>()
        list.add(
            CommonEntity(
                getString(R.string.no_authentication_code_feedback_status2_title),
                getString(R.string.no_authentication_code_feedback_status2_desc)
            )
        )
        list.add(
            CommonEntity(
                getString(R.string.no_authentication_code_feedback_status10_title),
                getString(R.string.no_authentication_code_feedback_status10_desc)
            )
        )
        list.add(
            CommonEntity(
                getString(R.string.no_authentication_code_feedback_status3_title),
                getString(R.string.no_authentication_code_feedback_status3_desc)
            )
        )
        return list
    }
}
