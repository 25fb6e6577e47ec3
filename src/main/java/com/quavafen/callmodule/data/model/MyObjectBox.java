/*
 * Describes the ObjectBox schema for four entities and returns a store builder set up with that
 * schema. builder() asks getModel() for the serialized model bytes, then registers the generated
 * entity info object for each of the four entities. getModel() fills one ModelBuilder by calling
 * the four buildEntity methods in a fixed order, and each method declares one entity and its
 * properties. Every entity and property gets a small sequential id paired with a long uid, and
 * these pairs have to stay in step with the entity classes and any store already written with this
 * model.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model for this module's entities and the matching store builder.
 */
public class MyObjectBox {

    /**
     * Returns a builder that is ready for further configuration; the caller still has to finish it
     * with build() to open a store.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes are built fresh on every call, so repeated calls each produce an
        // independent builder.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // The registration order here matches the order in which getModel() declares the entities,
        // with ids 1 to 4.
        builder.entity(CallLogEntity_.__INSTANCE);
        builder.entity(CustomCallEntity_.__INSTANCE);
        builder.entity(ThemeData_.__INSTANCE);
        builder.entity(TopTab_.__INSTANCE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    /**
     * Produces the serialized model; the buildEntity calls must all run before
     * modelBuilder.build() because that call serializes whatever has been declared so far.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity id in use (4) together with its uid, and both match the
        // values that buildEntityTopTab assigns, so a new entity would take id 5 and a fresh uid.
        modelBuilder.lastEntityId(4, 2718717038781565460L);
        // Zero ids and uids here mean that no entity in this model declares an index or a
        // relation.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityCallLogEntity(modelBuilder);
        buildEntityCustomCallEntity(modelBuilder);
        buildEntityThemeData(modelBuilder);
        buildEntityTopTab(modelBuilder);
        // The resulting byte array is what the BoxStoreBuilder constructor consumes in builder().
        byte[] __bytes = modelBuilder.build();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return __bytes;
    }

    /**
     * Declares the entity with id 1 and seven properties, numbered 1 to 7.
     */
    private static void buildEntityCallLogEntity(ModelBuilder modelBuilder) {
        // The entity name is not a literal but the result of StringDecoder.decode at runtime, and
        // the same holds for every property name below; the stored schema matches these names.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
        // lastPropertyId repeats the id and uid of property 7, the highest one declared, so it
        // must be updated whenever a property is added.
        entityBuilder.id(1, 934353042558701494L).lastPropertyId(7, 8174598082369061359L);
        // Entity-level flags value passed straight to ObjectBox; the same value is set on the
        // entities with ids 2 and 3 but not on TopTab.
        entityBuilder.flags(1);
        // Each property call takes a name and a numeric property type code, then id() assigns its
        // sequential id and uid; this first property is the only one in the entity that also
        // carries flags(1).
        entityBuilder.property(StringDecoder.decode(""), 6).id(1, 580642231102938336L).flags(1);
        entityBuilder.property(StringDecoder.decode(""), 6).id(2, 2631683222281895053L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(3, 4002249747032725925L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(4, 7308424644273762124L);
        entityBuilder.property(StringDecoder.decode(""), 6).id(5, 3463566042954490517L);
        entityBuilder.property(StringDecoder.decode(""), 6).id(6, 20173726007029578L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(7, 8174598082369061359L);
        // Closes this entity, which has to happen before the next modelBuilder.entity call in
        // getModel() starts another one.
        entityBuilder.entityDone();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Declares the entity with id 2 and eleven properties; only property 1 carries flags(1).
     */
    private static void buildEntityCustomCallEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
        // The last property id 11 and its uid equal those of the final property declared below.
        entityBuilder.id(2, 2977853593349258985L).lastPropertyId(11, 8456493732694345480L);
        entityBuilder.flags(1);
        entityBuilder.property(StringDecoder.decode(""), 6).id(1, 6011327582475388580L).flags(1);
        entityBuilder.property(StringDecoder.decode(""), 5).id(2, 1254053148583112143L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(3, 6933237638534354249L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(4, 4058290150507456657L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(5, 4151046480983742426L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(6, 3162292031230518042L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(7, 466873672511152386L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(8, 6634256714751048128L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(9, 1529771076233807742L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(10, 570439962455118559L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(11, 8456493732694345480L);
        entityBuilder.entityDone();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Declares the entity with id 3, the largest of the four at 45 properties, ids 1 to 45 with no
     * gaps.
     */
    private static void buildEntityThemeData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
        // lastPropertyId 45 ties back to property 45 declared just before entityDone().
        entityBuilder.id(3, 4069328352178796149L).lastPropertyId(45, 2534356713407169145L);
        entityBuilder.flags(1);
        // As in the first two entities, property 1 is the one flagged with flags(1).
        entityBuilder.property(StringDecoder.decode(""), 6).id(1, 8841288811167871724L).flags(1);
        entityBuilder.property(StringDecoder.decode(""), 9).id(2, 7482907033053528124L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(3, 3475465960265055741L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(4, 2549652667929323344L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(5, 7759908337490243199L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(6, 3171896035075274957L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(7, 6367425535784237132L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(8, 4205381294024719406L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(9, 1541321391692533480L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(10, 2266584654302890327L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(11, 7121704762962161086L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(12, 7763102085924195866L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(13, 2380034441561436973L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(14, 4335577083075635283L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(15, 1466331184570836473L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(16, 8069002966183617835L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(17, 7565862483780165719L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(18, 4254478131092072778L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(19, 1917602890812685994L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(20, 9181230826325559148L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(21, 7058271013726126408L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(22, 5105033788160116304L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(23, 8314612622600438459L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(24, 5531881095029231742L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(25, 4802911726032503296L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(26, 7370844479763407136L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(27, 4839716577625409880L);
        entityBuilder.property(StringDecoder.decode(""), 6).id(28, 1316446742998870992L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(29, 3934678494414765705L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(30, 5783484002812527886L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(31, 2922079499876192419L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(32, 6527796214426072627L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(33, 1014897370944653861L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(34, 2445562805801160074L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(35, 3103683781884789712L);
        entityBuilder.property(StringDecoder.decode(""), 6).id(36, 87622824106857796L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(37, 479476833014005614L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(38, 1685323871514877377L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(39, 2510088250336633176L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(40, 2630699989989100053L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(41, 6028855474841768029L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(42, 8972407617603446222L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(43, 8626989815875937227L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(44, 900054677119844242L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(45, 2534356713407169145L);
        entityBuilder.entityDone();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Declares the entity with id 4 and thirteen properties; unlike the other three, it sets no
     * entity-level flags.
     */
    private static void buildEntityTopTab(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
        // The entity id and uid here are the same pair that getModel() passes to lastEntityId.
        entityBuilder.id(4, 2718717038781565460L).lastPropertyId(13, 8972355171083571446L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(1, 7761827086013348272L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(2, 8506747083696459754L);
        // In this entity the flagged property is property 3 rather than property 1, so the
        // property order differs from the other entities.
        entityBuilder.property(StringDecoder.decode(""), 6).id(3, 1009678330674969398L).flags(1);
        entityBuilder.property(StringDecoder.decode(""), 9).id(4, 6495707761585701839L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(5, 3803783087249155195L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(6, 4500376185416992288L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(7, 5642592085024270093L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(8, 2767924083723361290L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(9, 6091708927228824253L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(10, 3455695867137559381L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(11, 1724411654439343991L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(12, 9181668434043581208L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(13, 8972355171083571446L);
        // Finishes the last entity, after which getModel() can serialize the complete model.
        entityBuilder.entityDone();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
