package de.calrorix.meinbudni.model.search

/**
 * Article id of a search hit, as the search service sends it in "id" and takes it in "articleIds".
 */
typealias ProductId = Long
