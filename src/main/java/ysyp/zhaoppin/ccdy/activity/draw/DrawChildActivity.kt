/*
 * Drawing screen that loads the image file named by the "path" intent extra into a drawing board,
 * then lets the user switch tools and colours, undo and redo, and export the result. onClick
 * dispatches on view id: each tool button sets a numeric draw mode on the board, closes the tool
 * popup and swaps the icon shown in binding.image. Tapping that icon opens or closes the popup
 * through togglePopup. Saving writes a JPEG into MediaStore off the main thread, records its path
 * in a LocalFileBean, posts that bean on EventBus and then closes the screen.
 */
package ysyp.zhaoppin.ccdy.activity.draw

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.lifecycleScope

import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import ysyp.zhaoppin.ccdy.R
import ysyp.zhaoppin.ccdy.databinding.ActivityDrawBinding
import ysyp.zhaoppin.ccdy.entity.DrawPathEvent
import ysyp.zhaoppin.ccdy.entity.LocalFileBean
import ysyp.zhaoppin.ccdy.util.UriUtils
import ysyp.zhaoppin.ccdy.view.ColorPickerDialog

class DrawChildActivity : AppCompatActivity() {

    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so every later use of
     * binding refers to the same views.
     */
    private val binding by lazy { ActivityDrawBinding.inflate(layoutInflater) }

    /**
     * Null until the popup is first opened. togglePopup assigns a new window each time it opens
     * the popup.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Inflated once with no parent and reused as the content of every popup window.
     */
    private val popupView by lazy {
        LayoutInflater.from(this).inflate(R.layout.popup_draw_and_remove, null)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(binding.root)
        // measure(0, 0) passes an UNSPECIFIED spec, which gives wrap-content sizes before layout.
        // togglePopup needs these measured heights to compute its offset.
        popupView.measure(0, 0)
        binding.image.measure(0, 0)
        binding.topBar.setTitle("绘画")
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        binding.drawBoard.setShowSelectedBox(true)
        binding.drawBoard.setPaintColor(Color.RED)
        binding.drawBoard.setDrawText("DrawBoard")
        binding.drawBoard.setImageBitmap(decodeBitmap(intent.getStringExtra("path")))

    }


    private fun decodeBitmap(path: String?): Bitmap {
        return BitmapFactory.decodeFile(path)
    }

    private fun togglePopup() {
        // The popup opens if it was never created or is currently hidden. Otherwise it closes.
        if (popupWindow == null || popupWindow?.isShowing?.not() == true) {
            popupWindow = PopupWindow(this).apply {
                isOutsideTouchable = true
                contentView = popupView
            }
            // 把12dp转成像素
            val offset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                resources.displayMetrics
            ).toInt()
            // 计算总高度 = 图片高度 + 菜单高度 + 12dp
            val yOffset = -(popupView.measuredHeight + binding.image.measuredHeight + offset)
            // Worked example: with a 300 px popup, a 100 px image and 12 dp at density 3 (36 px),
            // yOffset is -436. That moves the popup from below the anchor to 36 px above the
            // image's top edge.
            PopupWindowCompat.showAsDropDown(
                popupWindow!!,
                binding.image,
                -offset,      // 左移12dp
                yOffset,      // 菜单底部贴在图片顶+12
                Gravity.CENTER_HORIZONTAL
            )
        } else {
            popupWindow?.dismiss()
        }
    }

    private fun saveBitmap() {
        // The coroutine belongs to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed before it finishes.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // On Q and above the file goes to Pictures/drawboard through RELATIVE_PATH. On
                // older versions no relative path is set, so the default location is used.
                val values = ContentValues().apply {
                    // The name comes from the current time in milliseconds, so saves made at
                    // different moments get different names.
                    put(MediaStore.Images.Media.DISPLAY_NAME, "draw_${System.currentTimeMillis()}")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/drawboard"
                        )
                    }
                }
                val uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )

                // use closes the stream even if compress throws. Quality 100 is the highest JPEG
                // setting.
                contentResolver.openOutputStream(uri!!)?.use { out ->
                    binding.drawBoard.getResultBitmap()
                        .compress(Bitmap.CompressFormat.JPEG, 100, out)
                }

                val localFileBean = LocalFileBean()
                // The stored path is resolved from the new content uri by UriUtils.
                localFileBean.setPath(UriUtils.getPath(baseContext, uri))
                localFileBean.save()
                // These steps run in order inside the IO block, so subscribers get the bean only
                // after the image is written and the bean is saved.
                EventBus.getDefault().post(DrawPathEvent(localFileBean))
            }
            // finish and the toast run after withContext returns, back on the scope's main
            // dispatcher.
            finish()
            Toast.makeText(this@DrawChildActivity, "保存成功", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Clear, undo, redo, palette and save leave the draw mode and the icon in binding.image
     * unchanged. Only the tool buttons change them.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.draw_button -> {
                binding.drawBoard.setDrawMode(1)
                popupWindow?.dismiss()
                binding.image.setImageResource(R.mipmap.draw_brush_icon)
            }

            R.id.geometric_button -> {
                binding.drawBoard.setDrawMode(3)
                popupWindow?.dismiss()
                binding.image.setImageResource(R.mipmap.ellipse_icon)
            }

            R.id.palette_button -> {
                // The dialog starts from colorAccent every time, not from the board's current
                // colour. A chosen colour goes both to the board's paint and to the radiusImage
                // swatch.
                val colorPickerDialog = ColorPickerDialog(false)
                colorPickerDialog.setInitialColor(ContextCompat.getColor(this, R.color.colorAccent))
                colorPickerDialog.setOnColorSelected { color ->
                    binding.drawBoard.setPaintColor(color)
                    binding.radiusImage.setBackgroundColor(color)
                }
                colorPickerDialog.show(supportFragmentManager, "COLOR_SELECT")
            }

            R.id.crop_image_button -> {
                binding.drawBoard.setDrawMode(9)
                popupWindow?.dismiss()

                binding.image.setImageResource(R.mipmap.line_icon)
            }

            R.id.select_button -> {
                binding.drawBoard.setDrawMode(10)
                popupWindow?.dismiss()
                binding.image.setImageResource(R.mipmap.eraser_icon)
            }

            R.id.pen_button -> {
                binding.drawBoard.setDrawMode(5)
                popupWindow?.dismiss()
                binding.image.setImageResource(R.mipmap.pen_icon)
            }

            R.id.clear_button -> binding.drawBoard.clear()
            R.id.erase_button -> {
                binding.drawBoard.setDrawMode(7)
                popupWindow?.dismiss()

                binding.image.setImageResource(R.mipmap.freehand_lasso_select_icon)
            }

            R.id.gates_button -> {
                binding.drawBoard.setDrawMode(4)
                popupWindow?.dismiss()
                binding.image.setImageResource(R.mipmap.square_icon)
            }

            R.id.arrow_button -> {
                binding.drawBoard.setDrawMode(8)
                popupWindow?.dismiss()
                binding.image.setImageResource(R.mipmap.arrow_icon)
            }

            R.id.redo_button -> {
                binding.drawBoard.redo()
            }

            // Tapping the current-tool icon opens or closes the tool popup.
            R.id.image -> togglePopup()
            R.id.undo_button -> binding.drawBoard.undo()
            R.id.save_button -> {
                saveBitmap()
            }
        }
    }
}
