/*
 * Checks that toDbModel turns one stored row into the model for the named table, and how it copes
 * with missing or malformed column values. The row helper maps Kotlin values to SqlValue kinds, so
 * each column's kind matches the cast its model expects. An unknown table name must throw
 * UnsupportedOperationException.
 */
package com.eltenix.analytics.internal.storage.sqlite

import com.eltenix.analytics.external.analytics.DTDAccrualType
import com.eltenix.analytics.internal.backend.repository.UserProperties
import com.eltenix.analytics.internal.domain.*
import com.eltenix.analytics.internal.domain.events.abTests.*
import com.eltenix.analytics.internal.domain.events.correncyPayment.*
import com.eltenix.analytics.internal.domain.events.currencyAccrual.*
import com.eltenix.analytics.internal.domain.events.people.*
import com.eltenix.analytics.internal.domain.events.reports.*
import com.eltenix.analytics.internal.domain.events.tutorial.*
import com.eltenix.analytics.internal.storage.EventParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectRecordsTest {
    /**
     * Long, Int and Boolean keep their kinds, a Text becomes StringOrNull, and anything else is
     * cast to String, so a bare null fails the cast.
     */
    private fun row(vararg columns: Pair<String, Any?>) = SelectRecords(columns.map { (name, value) ->
        EventParam(name, when (value) {
            is Long -> SqlValue.Long(value)
            is Int -> SqlValue.Int(value)
            is Boolean -> SqlValue.Boolean(value)
            is Text -> SqlValue.StringOrNull(value.text)
            else -> SqlValue.String(value as String)
        })
    })

    /** A StringOrNull column. */
    private class Text(val text: String?)

    /**
     * One report package with every field set; events mixes a string and a number, which the model
     * reads as the strings a and 1.
     */
    private val reportPackage = """{"language":"en","appVersion":"1.0","appBuildVersion":"7","sdkVersion":"2.1",
        "sdkCodeVersion":21,"bundle":"com.game","engine":"unity","installationSource":"store","events":["a",1]}"""

    @Test
    fun buildsEachTablesModel() {
        // Each table name selects a model; columns are matched by name, so their order in the row
        // does not matter.
        assertEquals(Project(1, "key"), row("_id" to 1L, "apiKey" to "key").toDbModel("projects"))
        assertEquals(User(2, 1), row("_id" to 2L, "projectId" to 1L).toDbModel("users"))
        assertEquals(DeviceIdentifiers(3, 2, "ad"),
            row("_id" to 3L, "userId" to 2L, "advertisingId" to Text("ad")).toDbModel("deviceIdentifiers"))
        assertEquals(EventObject(4, 2, "{}"), row("_id" to 4L, "userId" to 2L, "json" to "{}").toDbModel("events"))
        // packagesJson holds an object whose packages array is parsed into ReportPackage values,
        // while the raw text is kept as well.
        assertEquals(ReportsModel(5, 2, """{"packages":[$reportPackage]}""",
            listOf(ReportPackage("en", "1.0", "7", "2.1", 21, "com.game", "unity", "store", listOf("a", "1"))), "u"),
            row("_id" to 5L, "userId" to 2L, "packagesJson" to Text("""{"packages":[$reportPackage]}"""), "uuid" to "u")
                .toDbModel("reports"))
        // Stored type code 1 maps to DTDAccrualType.Bought, and code 3 below maps to
        // ResourceType.Balance.
        assertEquals(CurrencyAccrualModel(6, 2, DTDAccrualType.Bought, "gold", 10, "shop", 99),
            row("_id" to 6L, "userId" to 2L, "type" to 1L, "name" to "gold", "amount" to 10L, "source" to "shop",
                "timestamp" to 99L).toDbModel("currencyAccrualResources"))
        assertEquals(LevelResourceModel(7, 2, ResourceType.Balance, "gold", 5),
            row("_id" to 7L, "userId" to 2L, "type" to 3L, "name" to "gold", "amount" to 5L).toDbModel("levelResource"))
        assertEquals(PaymentMark(8, 1, "order"),
            row("_id" to 8L, "projectId" to 1L, "orderId" to "order").toDbModel("paymentMarks"))
        // step is stored as an Int column, unlike the Long ids.
        assertEquals(TutorialMarkEntry(9, 2, 3), row("_id" to 9L, "userId" to 2L, "step" to 3).toDbModel("tutorialMarkEntry"))
        // The changedKeys column, a JSON array text, becomes changedKeysList, and json is parsed
        // into the entry map, age mapping to 30.
        assertEquals(PeopleCard(10, 2, """{"age":30}""", mapOf("age" to 30), listOf("age"), updated = true, cleared = false),
            row("_id" to 10L, "userId" to 2L, "json" to """{"age":30}""", "changedKeys" to """["age"]""",
                "updated" to true, "cleared" to false).toDbModel("peopleCards"))
        assertEquals(SdkTools(11, 1, "[]"), row("_id" to 11L, "projectId" to 1L, "json" to "[]").toDbModel("sdkTools"))
        assertEquals(ElteNixUuid(12, "u"), row("_id" to 12L, "uuid" to "u").toDbModel("elteNixUuid"))
        assertEquals(Subscription(13, 1, true),
            row("_id" to 13L, "projectId" to 1L, "alreadySendRestoreEvent" to true).toDbModel("subscriptions"))
        // The userProperties text is parsed into a UserProperties object holding country DE.
        assertEquals(AbTestProject(14, 1, 2, UserProperties("DE")),
            row("_id" to 14L, "projectId" to 1L, "version" to 2L, "userProperties" to Text("""{"country":"DE"}"""))
                .toDbModel("abTestProject"))
        // The completionDate column fills the model's endDate, and parameters is a JSON array of
        // key and value objects.
        val experiment = row("_id" to 15L, "projectId" to 1L, "experimentId" to 7L, "creationDate" to 1L,
            "updateDate" to 2L, "completionDate" to 3L, "isTesting" to false,
            "parameters" to """[{"key":"speed","value":5}]""", "conditions" to """{"level":3}""")
            .toDbModel("abTestExperiments") as AbTestExperiment
        assertEquals(listOf(15L, 7L, 3L), listOf(experiment.id, experiment.experimentId, experiment.endDate))
        // The numeric value 5 comes back as the string 5, since each value is kept as its text.
        assertEquals(mapOf("speed" to "5"), experiment.parameters)
        assertEquals(3, experiment.conditions.getInt("level"))
        // The involvement text carries the experiment under id and the group under group.
        assertEquals(AbTestExperimentState(16, 2, 7, true, AbTestInvolvement(7, "B")),
            row("_id" to 16L, "userId" to 2L, "experimentId" to 7L, "runAbility" to true,
                "involvement" to Text("""{"id":7,"group":"B"}""")).toDbModel("abTestExperimentsState"))
    }

    @Test
    fun fallsBackOnMissingOrBadValues() {
        // This package lacks sdkVersion, appBuildVersion and bundle, has nulls for appVersion and
        // installationSource, and a string for events.
        val reports = row("_id" to 5L, "userId" to 2L, "uuid" to "u", "packagesJson" to Text(
            """{"packages":[{"language":"en","appVersion":null,"sdkCodeVersion":1,"engine":"unity",
                "installationSource":null,"events":"none"}]}""")).toDbModel("reports") as ReportsModel
        // Missing or null optional fields become null, required text fields become empty strings,
        // and a non-array events becomes null.
        assertEquals(ReportPackage("en", null, null, "", 1, null, "unity", "", null), reports.packages.single())

        // A null packagesJson yields an empty package list.
        val noPackages = row("_id" to 5L, "userId" to 2L, "uuid" to "u", "packagesJson" to Text(null))
        assertTrue((noPackages.toDbModel("reports") as ReportsModel).packages.isEmpty())

        // An empty changedKeys text gives an empty key list instead of a parse error.
        val card = row("_id" to 10L, "userId" to 2L, "json" to "{}", "changedKeys" to "", "updated" to false,
            "cleared" to false).toDbModel("peopleCards") as PeopleCard
        assertTrue(card.changedKeysList.isEmpty())

        // Unparsable involvement text gives a null involvement rather than an exception.
        val state = row("_id" to 16L, "userId" to 2L, "experimentId" to 7L, "runAbility" to true,
            "involvement" to Text("not json")).toDbModel("abTestExperimentsState") as AbTestExperimentState
        assertNull(state.involvement)
    }

    @Test(expected = UnsupportedOperationException::class)
    fun rejectsUnknownTable() {
        row("_id" to 1L).toDbModel("unknownTable")
    }
}
