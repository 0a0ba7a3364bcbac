/*
 * Holds a group's name with its color stored as an Int.
 */
package com.galmevan.landmeasure.maparea.model

data class GroupModel(

    var groupName: String,
    var groupColor: Int
)
