/*
 * Turns one row read from SQLite, held as a list of named column values, into the domain model for
 * the table it came from. toDbModel checks the table name against a fixed sequence of known names,
 * and the first branch that matches decides the model. Some branches hand the whole record to the
 * model's init; the others read single columns through findValue and cast each one to the SqlValue
 * subtype they expect. JSON held in columns is parsed here: report packages, people card changed
 * keys, A/B test parameters, conditions and involvement. A table name that matches no branch
 * throws.
 */
package com.eltenix.analytics.internal.storage.sqlite

import com.eltenix.analytics.external.analytics.getAccrualType
import com.eltenix.analytics.internal.backend.repository.UserProperties
import com.eltenix.analytics.internal.backend.repository.json.RemoteParameterParser
import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.domain.ElteNixUuid
import com.eltenix.analytics.internal.domain.DeviceIdentifiers
import com.eltenix.analytics.internal.domain.EventObject
import com.eltenix.analytics.internal.domain.Project
import com.eltenix.analytics.internal.domain.SdkTools
import com.eltenix.analytics.internal.domain.User
import com.eltenix.analytics.internal.domain.events.abTests.AbTestExperiment
import com.eltenix.analytics.internal.domain.events.abTests.AbTestExperimentState
import com.eltenix.analytics.internal.domain.events.abTests.AbTestInvolvement
import com.eltenix.analytics.internal.domain.events.abTests.AbTestProject
import com.eltenix.analytics.internal.domain.events.correncyPayment.PaymentMark
import com.eltenix.analytics.internal.domain.events.correncyPayment.Subscription
import com.eltenix.analytics.internal.domain.events.currencyAccrual.CurrencyAccrualModel
import com.eltenix.analytics.internal.domain.events.currencyAccrual.LevelResourceModel
import com.eltenix.analytics.internal.domain.events.currencyAccrual.ResourceType
import com.eltenix.analytics.internal.domain.events.people.PeopleCard
import com.eltenix.analytics.internal.domain.events.people.PeopleCardMapper
import com.eltenix.analytics.internal.domain.events.reports.ReportPackage
import com.eltenix.analytics.internal.domain.events.reports.ReportsModel
import com.eltenix.analytics.internal.domain.events.tutorial.TutorialMarkEntry
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.storage.EventParam
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the column values of one selected row; each EventParam pairs a column name with its typed
 * SqlValue.
 */
internal data class SelectRecords(
    val data : List<EventParam>
) {
    /**
     * Returns the value of the first entry whose name equals the given one, or null when the row
     * has no such column; the non-null casts in toDbModel then throw, so a missing column fails
     * the whole conversion.
     */
    fun findValue(name: String) = data.find { it.name == name }?.value

    /**
     * Builds the model for the given table from the selected column values.
     * A table matches when its known name contains [tableName].
     */
    fun toDbModel(tableName: String): DbModel {
        // Branches match when the known name contains tableName, so partial names also match and
        // order decides ties: "user" reaches the users branch, and "abTestExperiments" stops at
        // its own branch before the later abTestExperimentsState check, which also contains it.
        if ("projects".contains(tableName)) return Project.init(this)
        if ("users".contains(tableName)) return User.init(this)
        if ("deviceIdentifiers".contains(tableName)) return DeviceIdentifiers.init(this)
        if ("events".contains(tableName)) return EventObject.init(this)

        if ("reports".contains(tableName)) {
            val packagesList = arrayListOf<ReportPackage>()
            // The packages column may be SQL null; in that case the loop is skipped and the model
            // gets an empty package list.
            val packages = findValue("packagesJson") as SqlValue.StringOrNull
            packages.value?.let {
                val jsonArray = JSONObject(it).getJSONArray("packages")
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.get(i) as JSONObject
                    // Each field is read in its own try, so a bad or absent field is logged and
                    // replaced by a default without dropping the package or the rest of the row.
                    val language = try {
                        obj.get("language") as String
                    } catch (e: Exception) {
                        Logger.error("", e)
                        ""
                    }
                    val appVersion = try {
                        // JSONObject.get returns JSONObject.NULL for an explicit JSON null, which
                        // is not a String, so the cast throws and the catch turns it into null; a
                        // missing key throws JSONException and ends the same way.
                        obj.get("appVersion") as String?
                    } catch (e: Exception) {
                        Logger.error("", e)
                        null
                    }
                    val appBuildVersion = try {
                        obj.get("appBuildVersion") as String?
                    } catch (e: Exception) {
                        Logger.error("", e)
                        null
                    }
                    val sdkVersion = try {
                        obj.get("sdkVersion") as String
                    } catch (e: Exception) {
                        Logger.error("", e)
                        ""
                    }
                    val codeVersion = try {
                        // getLong also accepts numeric strings; anything it cannot convert falls
                        // back to 0.
                        obj.getLong("sdkCodeVersion")
                    } catch (e: Exception) {
                        Logger.error("", e)
                        0L
                    }

                    val engine = try {
                        obj.get("engine") as String
                    } catch (e: Exception) {
                        Logger.error("", e)
                        ""
                    }

                    val installationSource = try {
                        // The isNull check maps both a missing key and an explicit JSON null to ""
                        // without logging, unlike the other fields.
                        if (obj.isNull("installationSource")) "" else obj.get("installationSource") as String
                    } catch (e: Exception) {
                        Logger.error("", e)
                        ""
                    }

                    val bundle = try {
                        obj.get("bundle") as String?
                    } catch (e: Exception) {
                        Logger.error("", e)
                        null
                    }

                    val events = try {
                        val jsonEvents = obj.getJSONArray("events")
                        val events = arrayListOf<String>()
                        for (j in 0 until jsonEvents.length()) {
                            // toString keeps each element as text, so a nested object or number is
                            // stored as its JSON form, not rejected.
                            events.add(jsonEvents.get(j).toString())
                        }
                        events
                    } catch (e: Exception) {
                        Logger.error("", e)
                        null
                    }

                    val reportPackage =
                        ReportPackage(
                            language = language,
                            appVersion = appVersion,
                            appBuildVersion = appBuildVersion,
                            sdkVersion = sdkVersion,
                            sdkCodeVersion = codeVersion,
                            bundle = bundle,
                            engine = engine,
                            installationSource = installationSource,
                            events = events
                        )
                    packagesList.add(reportPackage)
                }
            }
            // These columns are read after the packages, so a missing id, user id or uuid still
            // throws even when every package parsed.
            val id = findValue("_id") as SqlValue.Long
            val userId = findValue("userId") as SqlValue.Long
            val uuid = findValue("uuid") as SqlValue.String
            return ReportsModel(
                id = id.value,
                userId = userId.value,
                packagesJson = packages.value,
                packages = packagesList,
                uuid = uuid.value
            )
        }

        // The stored numeric type is mapped to an accrual type through getAccrualType before the
        // model is built.
        if ("currencyAccrualResources".contains(tableName)) return CurrencyAccrualModel(
            id = (findValue("_id") as SqlValue.Long).value,
            userId = (findValue("userId") as SqlValue.Long).value,
            type = getAccrualType((findValue("type") as SqlValue.Long).value),
            name = (findValue("name") as SqlValue.String).value,
            amount = (findValue("amount") as SqlValue.Long).value,
            source = (findValue("source") as SqlValue.String).value,
            timestamp = (findValue("timestamp") as SqlValue.Long).value
        )

        if ("levelResource".contains(tableName)) {
            val id = (findValue("_id") as SqlValue.Long).value
            val userId = (findValue("userId") as SqlValue.Long).value
            val type = (findValue("type") as SqlValue.Long).value

            // The type column must equal the code of some ResourceType; first throws
            // NoSuchElementException when none matches, failing the whole row.
            return LevelResourceModel(
                id = id,
                userId = userId,
                type = ResourceType.values().first { it.code == type },
                name = (findValue("name") as SqlValue.String).value,
                amount = (findValue("amount") as SqlValue.Long).value
            )
        }

        if ("paymentMarks".contains(tableName)) return PaymentMark(
            id = (findValue("_id") as SqlValue.Long).value,
            projectId = (findValue("projectId") as SqlValue.Long).value,
            orderId = (findValue("orderId") as SqlValue.String).value
        )

        // The step column is read as SqlValue.Int, unlike the Long id columns, so it must have
        // been stored with that subtype.
        if ("tutorialMarkEntry".contains(tableName)) return TutorialMarkEntry(
            id = (findValue("_id") as SqlValue.Long).value,
            userId = (findValue("userId") as SqlValue.Long).value,
            step = (findValue("step") as SqlValue.Int).value
        )

        if ("peopleCards".contains(tableName)){
            val jsonString = (findValue("json") as SqlValue.String).value
            val changedKeysString = (findValue("changedKeys") as SqlValue.String).value
            val id = (findValue("_id") as SqlValue.Long).value
            val userId = (findValue("userId") as SqlValue.Long).value
            // The entries come from the same json text that is also kept unparsed on the model.
            val map = PeopleCardMapper.parseEntries(jsonString)
            val changedKeysList =
                if (changedKeysString == "")
                    ArrayList<String>()
                else
                    arrayListOf<String>().apply {
                        val jsonArray = JSONArray(changedKeysString)
                        for (i in 0 until jsonArray.length()) {
                            add(jsonArray.get(i) as String)
                        }
                    }

            return PeopleCard(
                id = id,
                userId = userId,
                json = jsonString,
                peopleCardEntryMap = map,
                changedKeysList = changedKeysList,
                updated = (findValue("updated") as SqlValue.Boolean).value,
                cleared = (findValue("cleared") as SqlValue.Boolean).value,
            )
        }

        // These two tables are built by their models' own init from the whole record, like the
        // first four branches.
        if ("sdkTools".contains(tableName)) return SdkTools.init(this)
        if ("elteNixUuid".contains(tableName)) return ElteNixUuid.init(this)
        if ("subscriptions".contains(tableName)) return Subscription(
            id = (findValue("_id") as SqlValue.Long).value,
            projectId = (findValue("projectId") as SqlValue.Long).value,
            alreadySendRestoreEvent = (findValue("alreadySendRestoreEvent") as SqlValue.Boolean).value
        )

        // A null userProperties column yields a null property set; only a present string is passed
        // to UserProperties.fromJson.
        if ("abTestProject".contains(tableName)) return AbTestProject(
            id = (findValue("_id") as SqlValue.Long).value,
            projectId = (findValue("projectId") as SqlValue.Long).value,
            version = (findValue("version") as SqlValue.Long).value,
            userProperties = (findValue("userProperties") as SqlValue.StringOrNull).value?.let {
                UserProperties.fromJson(it)
            },
        )

        if ("abTestExperiments".contains(tableName)) {
            // The model's endDate comes from the completionDate column. Parameters and conditions
            // are parsed without a catch, so malformed JSON in either column fails the whole row.
            return AbTestExperiment(
                id = (findValue("_id") as SqlValue.Long).value,
                projectId = (findValue("projectId") as SqlValue.Long).value,
                experimentId = (findValue("experimentId") as SqlValue.Long).value,
                creationDate = (findValue("creationDate") as SqlValue.Long).value,
                updateDate = (findValue("updateDate") as SqlValue.Long).value,
                endDate = (findValue("completionDate") as SqlValue.Long).value,
                isTesting = (findValue("isTesting") as SqlValue.Boolean).value,
                parameters = RemoteParameterParser().parseParameters(JSONArray((findValue("parameters") as SqlValue.String).value)),
                conditions = AbTestExperiment.parseConditions((findValue("conditions") as SqlValue.String).value),
            )
        }

        if ("abTestExperimentsState".contains(tableName)) return AbTestExperimentState(
            id = (findValue("_id") as SqlValue.Long).value,
            userId = (findValue("userId") as SqlValue.Long).value,
            experimentId = (findValue("experimentId") as SqlValue.Long).value,
            runAbility = (findValue("runAbility") as SqlValue.Boolean).value,
            involvement = (findValue("involvement") as SqlValue.StringOrNull).value?.let { data ->
                try {
                    val json = JSONObject(data)

                    AbTestInvolvement(
                        experimentId = json.getLong("id"),
                        group = json.getString("group"),
                    )
                } catch (e: JSONException) {
                    Logger.error("EventExperiment", e)
                    null
                }
            },
        )

        // Reached only when no branch above matched, so each new table needs a branch added before
        // this line.
        throw UnsupportedOperationException("DbModel with tableName $tableName has no associated object")
    }
}
