package ysyp.zhaoppin.ccdy.activity

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.MediaPickRequest

import photo.image.spell.puzzleplug.PuzzleLayout
import photo.image.spell.puzzleplug.h.a.a
import photo.image.spell.puzzleplug.h.a.c
import photo.image.spell.puzzleplug.h.b.e_2
import photo.image.spell.puzzleplug.h.b.i

import ysyp.zhaoppin.ccdy.R
import ysyp.zhaoppin.ccdy.ad.AdActivity
import ysyp.zhaoppin.ccdy.adapter.JigsawModelAdapter
import ysyp.zhaoppin.ccdy.adapter.MbtypeAdapter

class JigsawModelActivity : AdActivity() {

    private lateinit var mAdapter: JigsawModelAdapter

    private lateinit var mbAdapter: MbtypeAdapter

    private lateinit var pickerMedia: ActivityResultLauncher<MediaPickRequest>

    override fun getLayoutId(): Int = R.layout.activity_jigsaw_model

    /**
     * Positions 0-5 load c.a(n) and i.a(n) with n = position + 2, so position 3 gives n = 5.
     * Positions 6 and 7 load only i.a(8) and i.a(9). Any other position passes an empty list.
     */
    private fun showLayoutsForType(type: Int) {
        val list = mutableListOf<PuzzleLayout>()
        when (type) {
            0 -> {
                list += c.a(2)
                list += i.a(2)
            }

            1 -> {
                list += c.a(3)
                list += i.a(3)
            }

            2 -> {
                list += c.a(4)
                list += i.a(4)
            }

            3 -> {
                list += c.a(5)
                list += i.a(5)
            }

            4 -> {
                list += c.a(6)
                list += i.a(6)
            }

            5 -> {
                list += c.a(7)
                list += i.a(7)
            }

            6 -> {
                list += i.a(8)
            }

            7 -> {
                list += i.a(9)
            }

        }
        mAdapter.setList(list)
    }


    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("九宫格拼图")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        // These three are captured by both callbacks. The item click fills them before launching
        // the picker, and the result callback reads them, so they stay -1 until an item is tapped.
        var puzzleType = -1 //拼图形状
        var puzzlePieceSize = -1//几切
        var puzzleThemeId = -1 //主题id
        // The launcher has to be registered before the activity is started, because registering
        // later throws.
        pickerMedia = registerForActivityResult(PickerMediaContract()) {
            if (it.isPicked()) {
                val uris = it.getMediaList()
                JigsawActivity.start(
                    this, puzzleType, puzzlePieceSize, puzzleThemeId, uris
                )
                // This runs only when it.isPicked() is true, so the screen stays open if the picker
                // returns nothing.
                finish()
            }
        }
        findViewById<RecyclerView>(R.id.recyclerType).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mbAdapter = MbtypeAdapter()
        findViewById<RecyclerView>(R.id.recyclerType).adapter = mbAdapter
        mbAdapter.setOnItemClickListener { _, _, position ->
            mbAdapter.setSelectedPosition(position)
            showLayoutsForType(position)
        }
        mAdapter = JigsawModelAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setSelectedPosition(position)
            val data = mAdapter.getSelectedItem()

            if (data is a) {
                puzzleThemeId = data.v()
            } else if (data is e_2) {
                puzzleThemeId = data.x()
            }
            // puzzleType is 0 only for photo.image.spell.puzzleplug.i.d_2 items (family h.a), a
            // subclass of the PuzzleLayout imported above. Every other item gives 1.
            puzzleType = data.takeIf { it !is photo.image.spell.puzzleplug.i.d_2 }?.let { 1 } ?: 0
            puzzlePieceSize = data.j()


            val request = MediaPickRequest()
            request.image()
            request.maxCount(puzzlePieceSize)
            request.minCount(puzzlePieceSize)
            request.requestCode(4)
            pickerMedia.launch(request)


        }
        // Change animations are turned off below so that rebinding after setSelectedPosition does
        // not cross-fade grid cells. The cast relies on the default item animator.
        findViewById<RecyclerView>(R.id.recyclerModel).layoutManager = GridLayoutManager(this, 3)
        (findViewById<RecyclerView>(R.id.recyclerModel).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        findViewById<RecyclerView>(R.id.recyclerModel).adapter = mAdapter
        // The screen opens on the position-7 list even though no type is marked as checked.
        showLayoutsForType(7)

    }
}
