package com.draravik.module_main.adapter

import com.draravik.module_main.R

/**
 * Culture course card on the home grid: cover, name and play count, as a grid cell.
 */
class CultureAdapter : CourseDetailAdapter(R.layout.item_culture_course)
