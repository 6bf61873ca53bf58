/*
 * Carries a lock outcome as three flags plus dialog texts, each defaulting to false or an empty
 * string.
 */
package com.selrorel.common.networking.model.sectionLock

class SectionLockResult(
    val closed: Boolean = false,
    val notify: Boolean = false,
    val update: Boolean = false,
    val message: String = "",
    val title: String = "",
    val buttonText: String = "",
    val notifyId: String = "",
    val section: String = ""
) {

    companion object {
        /**
         * Every field keeps its default, so all flags are false and the dialog data counts as
         * incomplete.
         */
        val noRestrictions: SectionLockResult = SectionLockResult()
    }

    /**
     * True when any of title, message or buttonText is empty, for example when only message is
     * empty.
     */
    val isDialogDataIncomplete: Boolean
        get() = title.isEmpty() || message.isEmpty() || buttonText.isEmpty()

    /**
     * Сравнивает флаги и тексты диалога; notifyId и section не учитываются.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SectionLockResult) {
            return false
        }

        return closed == other.closed &&
                notify == other.notify &&
                update == other.update &&
                message == other.message &&
                title == other.title &&
                buttonText == other.buttonText
    }
    /**
     * Согласовано с equals: учитываются те же поля.
     */
    override fun hashCode(): Int {
        // Starts at 17 and multiplies by 23 before each add, so results differing only in notifyId
        // or section hash alike.
        var result = 17
        result = 23 * result + closed.hashCode()
        result = 23 * result + notify.hashCode()
        result = 23 * result + update.hashCode()
        result = 23 * result + message.hashCode()
        result = 23 * result + title.hashCode()
        result = 23 * result + buttonText.hashCode()
        return result
    }
}
