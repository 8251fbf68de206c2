/*
 * Shows a picker of puzzle templates: a horizontal list of categories above a three-column grid of
 * layouts from the puzzle library. Tapping a category refills the grid through showLayoutsForType.
 * Tapping a layout records its type, theme and area count in locals captured by init's lambdas,
 * then launches the media picker with that count as both the minimum and the maximum. The picker
 * callback reads those same locals, so it sees the values of the most recently tapped layout. When
 * the picker reports a pick, the callback passes them with the picked uris to JigsawActivity and
 * closes this screen.
 */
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
import photo.image.spell.puzzleplug.grid.GridLayoutHelper
import photo.image.spell.puzzleplug.grid.GridPuzzleLayout
import photo.image.spell.puzzleplug.straight.StraightLayout
import photo.image.spell.puzzleplug.straight.StraightLayoutHelper
import photo.image.spell.puzzleplug.straight.StraightPuzzleLayout

import ysyp.zhaoppin.ccdy.R
import ysyp.zhaoppin.ccdy.ad.AdActivity
import ysyp.zhaoppin.ccdy.adapter.JigsawModelAdapter
import ysyp.zhaoppin.ccdy.adapter.MbtypeAdapter

class JigsawModelActivity : AdActivity() {

    /**
     * Holds the layouts of the chosen category. It must be assigned before showLayoutsForType
     * runs, since that method calls setList on it.
     */
    private lateinit var mAdapter: JigsawModelAdapter

    /**
     * Category list. A tapped position is passed straight to showLayoutsForType as the type.
     */
    private lateinit var mbAdapter: MbtypeAdapter

    /**
     * Created in init by registerForActivityResult, because the Activity Result API needs
     * registration before the activity is started, not on the first tap.
     */
    private lateinit var pickerMedia: ActivityResultLauncher<MediaPickRequest>

    override fun getLayoutId(): Int = R.layout.activity_jigsaw_model

    /**
     * Positions 0-5 load the straight and the grid layouts of n pieces, with n = position + 2, so
     * position 3 gives n = 5. Positions 6 and 7 load only the grid layouts of 8 and 9 pieces. Any
     * other position passes an empty list.
     */
    private fun showLayoutsForType(type: Int) {
        // Straight layouts are added before grid layouts, so for types 0-5 all straight templates
        // come first in the grid.
        val list = mutableListOf<PuzzleLayout>()
        when (type) {
            0 -> {
                list += StraightLayoutHelper.getAllThemeLayout(2)
                list += GridLayoutHelper.getAllThemeLayout(2)
            }

            1 -> {
                list += StraightLayoutHelper.getAllThemeLayout(3)
                list += GridLayoutHelper.getAllThemeLayout(3)
            }

            2 -> {
                list += StraightLayoutHelper.getAllThemeLayout(4)
                list += GridLayoutHelper.getAllThemeLayout(4)
            }

            3 -> {
                list += StraightLayoutHelper.getAllThemeLayout(5)
                list += GridLayoutHelper.getAllThemeLayout(5)
            }

            4 -> {
                list += StraightLayoutHelper.getAllThemeLayout(6)
                list += GridLayoutHelper.getAllThemeLayout(6)
            }

            5 -> {
                list += StraightLayoutHelper.getAllThemeLayout(7)
                list += GridLayoutHelper.getAllThemeLayout(7)
            }

            6 -> {
                list += GridLayoutHelper.getAllThemeLayout(8)
            }

            7 -> {
                list += GridLayoutHelper.getAllThemeLayout(9)
            }

        }
        // Replaces the whole adapter list, so an unknown type empties the grid.
        mAdapter.setList(list)
    }


    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("九宫格拼图")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        // These three locals start at -1 and are shared by the picker callback and the layout
        // click listener. Only a layout tap sets them, and that tap comes before the launch that
        // can trigger the callback.
        var puzzleType = -1 //拼图形状
        var puzzlePieceSize = -1//几切
        var puzzleThemeId = -1 //主题id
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

            // Only these two classes supply a theme. Any other item leaves puzzleThemeId at its
            // previous value, which is -1 if no themed item was tapped before.
            if (data is StraightLayout) {
                puzzleThemeId = data.getTheme()
            } else if (data is GridPuzzleLayout) {
                puzzleThemeId = data.getTheme()
            }
            // puzzleType is 0 only for StraightPuzzleLayout items. Every other item gives 1.
            puzzleType = data.takeIf { it !is StraightPuzzleLayout }?.let { 1 } ?: 0
            // The area count is the number of photo slots. For example, a 9-piece grid layout
            // gives 9, so the request below asks for at least 9 and at most 9 images.
            puzzlePieceSize = data.getAreaCount()


            val request = MediaPickRequest()
            request.image()
            request.maxCount(puzzlePieceSize)
            request.minCount(puzzlePieceSize)
            request.requestCode(4)
            // The result arrives in the callback registered above, not here.
            pickerMedia.launch(request)


        }
        // Change animations are turned off below so that rebinding after setSelectedPosition does
        // not cross-fade grid cells. The cast relies on the default item animator.
        findViewById<RecyclerView>(R.id.recyclerModel).layoutManager = GridLayoutManager(this, 3)
        (findViewById<RecyclerView>(R.id.recyclerModel).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        findViewById<RecyclerView>(R.id.recyclerModel).adapter = mAdapter
        // Starts on type 7, the grid layouts of 9 pieces. This call does not set mbAdapter's
        // selected position.
        showLayoutsForType(7)

    }
}
