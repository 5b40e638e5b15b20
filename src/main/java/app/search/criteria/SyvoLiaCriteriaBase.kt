package app.search.criteria

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * Has no subclasses and implements no Obnetia member here.
 */
sealed class SyvoLiaCriteriaBase : Obnetia
