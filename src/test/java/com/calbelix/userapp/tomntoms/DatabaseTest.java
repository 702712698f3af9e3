/*
 * Runs DatabaseInit's wrappers against a Robolectric database whose tables are created before each
 * test.
 */
package com.calbelix.userapp.tomntoms;

import static com.calbelix.userapp.tomntoms.TestSupport.app;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private DatabaseInit db;

    @Before
    public void setUp() {
        db = new DatabaseInit(app());
        db.initDatabaseTables();
    }

    @Test
    public void aTransactionWritesAllOrNothing() {
        String row = "insert into companyinfo (sid, scode, sidx) values ('demo01', '1234', 1001)";
        // The second statement fails, so the first insert must roll back and the count stays "0".
        String failed = db.dbExecuteWriteForTransactionReturnResult(
                new Vector<>(Arrays.asList(row, "insert into nosuchtable values (1)")));
        // assertSame, not assertEquals: the failure value must be the very literal "N".
        assertSame("N", failed);
        assertEquals("0", db.dbExecuteReadReturnString("select count(*) from companyinfo"));

        // Two identical rows both go in, so companyinfo does not reject duplicates.
        assertEquals("Y", db.dbExecuteWriteForTransactionReturnResult(new Vector<>(Arrays.asList(row, row))));
        assertEquals("2", db.dbExecuteReadReturnString("select count(*) from companyinfo"));
        assertEquals("N", db.dbExecuteWriteReturnValue("delete from nosuchtable"));
    }

    @Test
    public void alterAddsAColumnOnlyWhenItIsAbsent() {
        db.alterDatabaseTable("companyinfo", "memo", "nvarchar(50)", "NULL");
        // The second call finds the column already present and must not fail.
        db.alterDatabaseTable("companyinfo", "memo", "nvarchar(50)", "NULL");
        db.dbExecuteWrite("insert into companyinfo (memo) values ('kept')");
        assertEquals("kept", db.dbExecuteReadReturnString("select memo from companyinfo"));
        // checkTable gives 1 for an existing table and 0 for a missing one.
        assertEquals(1, db.checkTable("companyinfo"));
        assertEquals(0, db.checkTable("nosuchtable"));
    }
}
