/*
 * Shows a compass on the tools screen and opens two other screens from its buttons. When lazyLoad
 * runs, it looks up the orientation sensor and checks that magnetic-field and accelerometer
 * sensors also exist; if any is missing, it shows a dialog and leaves the compass off. While
 * listening, each orientation reading rotates the compass image and shows a direction label with
 * the heading in whole degrees. onResume starts listening and onStop stops it, and both check the
 * sensorEnabled flag that lazyLoad sets.
 */
package measurement.ndjqt.altilude.fragment

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import measurement.ndjqt.altilude.R
import measurement.ndjqt.altilude.activty.GuideActivity
import measurement.ndjqt.altilude.activty.LightActivity
import measurement.ndjqt.altilude.ad.AdFragment

import org.jetbrains.anko.internals.AnkoInternals

class ToolsFragment : AdFragment(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * Holds the dial's last rotation, not the raw azimuth. It is never wrapped, so after many
     * turns it can go past ±360.
     */
    private var lastAzimuth = 0f
    private var sensorEnabled = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_tools
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || event.sensor == null || event.sensor.type != Sensor.TYPE_ORIENTATION) {
            return
        }
        val azimuth = event.values[0]
        // Undo the azimuth so the dial turns against the heading. At 90° the image rotates to
        // -90°, which keeps its north mark pointing north. Takes the turn nearest the last angle,
        // however many turns it holds, so crossing north moves the dial a few degrees.
        val dialAngle: Float = lastAzimuth + ((-azimuth - lastAzimuth) % 360 + 540) % 360 - 180
        val direction: String

        // Pivots at the image centre and starts from the previous dial angle, so each animation
        // continues from where the last one stopped.
        val anim = RotateAnimation(lastAzimuth, dialAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 200
        requireView().findViewById<ImageView>(R.id.compassImage).startAnimation(anim)

        lastAzimuth = dialAngle

        // The four main directions take 60° arcs whose edges are included, and the diagonals take
        // the 30° gaps between them. A heading of 30 reads as north and 45 as northeast.
        direction =  when {
            azimuth >= 330 || azimuth <= 30 -> {
                "北"
            }
            azimuth > 30 && azimuth < 60 -> {
                "东北"
            }
            azimuth >= 60 && azimuth <= 120 -> {
                "东"
            }
            azimuth > 120 && azimuth < 150 -> {
                "东南"
            }
            azimuth >= 150 && azimuth <= 210 -> {
                "南"
            }
            azimuth > 210 && azimuth < 240 -> {
                "西南"
            }
            azimuth >= 240 && azimuth <= 300 -> {
                "西"
            }
            // includes 300 < azimuth < 330
            else -> "西北"
        }
        val msg = StringBuilder()
        // The heading is truncated, not rounded, so 359.7 shows as 359°.
        msg.append(direction).append(azimuth.toInt()).append("°")
        requireView().findViewById<TextView>(R.id.directionText).text = msg
    }

    override fun lazyLoad() {
        super.lazyLoad()
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        sensorEnabled = checkSensors()

        requireView().findViewById<QMUIAlphaImageButton>(R.id.lightButton).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), LightActivity::class.java, arrayOf())
        }

        requireView().findViewById<QMUIAlphaImageButton>(R.id.guideButton).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), GuideActivity::class.java, arrayOf())
        }
    }

    override fun onResume() {
        super.onResume()
        // Before lazyLoad runs, sensorEnabled is still true but sensorManager is null, so the safe
        // call skips registration.
        if (sensorEnabled) sensorManager?.registerListener(this, sensor,
            SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onStop() {
        super.onStop()
        if (sensorEnabled) sensorManager?.unregisterListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Needs the orientation sensor plus magnetic-field and accelerometer sensors. If any of them
     * is absent, it shows a one-button dialog and returns false.
     */
    private fun checkSensors(): Boolean {
        if (sensor == null || sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null
            || sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null
        ) {
            val builder = QMUIDialog.MessageDialogBuilder(context)
            builder.setTitle("提示")
            builder.setMessage("未检测到相关的传感器，指南针无法运作！")
            builder.addAction("确认", DismissListener)
            builder.create().show()
            return false
        }
        return true
    }

    /**
     * A single shared listener that only dismisses the dialog it is attached to.
     */
    private object DismissListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }
}
